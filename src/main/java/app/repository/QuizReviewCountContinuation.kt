package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun QuizRepository.getReviewCount() : Long {
    return withContext(Dispatchers.IO) {
        // countReviews runs SELECT COUNT(*) on quiz_reviews, so this is the number of stored
        // reviews, read on the IO dispatcher.
        database.quizReviewDao().countReviews()
    }
}
