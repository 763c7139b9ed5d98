/*
 * Stores one quiz review through the review DAO, switching to the IO dispatcher before the insert.
 */
package app.repository

import app.model.QuizReview
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun QuizRepository.insertQuizReview(entity: QuizReview) {
    withContext(Dispatchers.IO) {
        database.quizReviewDao().insert(entity)
    }
}
