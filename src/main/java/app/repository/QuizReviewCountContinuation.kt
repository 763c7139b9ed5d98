package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun QuizRepository.getReviewCount() : Long {
    return withContext(Dispatchers.IO) {
        // Returns the DAO's latest add time, read on the IO dispatcher.
        database.quizReviewDao().getLatestAddTime()
    }
}
