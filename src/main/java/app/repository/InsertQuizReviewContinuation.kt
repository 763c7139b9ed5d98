package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun QuizRepository.insertQuizReview(entity: Entity) {
    withContext(Dispatchers.IO) {
        // The insert runs on the IO dispatcher, so callers need not switch threads.
        database.historyDao().insert(entity)
    }
}
