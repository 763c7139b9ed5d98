package app.coroutines

import app.repository.UpdateWidgetContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivityViewModel.updateWordOfTheDay() {
    val repository = appRepository
    withContext(Dispatchers.IO) {
        UpdateWidgetContinuation(repository)
    }
}
