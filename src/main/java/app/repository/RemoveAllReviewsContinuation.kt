/*
 * Calls the review DAO's deleteAll on the IO dispatcher, suspending the caller until it finishes.
 */
package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun QuizRepository.removeAllReviews() {
    withContext(Dispatchers.IO) {
        database.quizReviewDao().deleteAll()
    }
}
