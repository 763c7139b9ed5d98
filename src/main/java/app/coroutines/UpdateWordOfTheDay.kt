/*
 * Updates the word-of-the-day ID and widget in a viewModelScope coroutine on the IO dispatcher and
 * returns at once.
 */
package app.coroutines

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun MainActivityViewModel.refreshItemOfTheDay() {
    val repository = appRepository
    viewModelScope.launch(Dispatchers.IO) {
        repository.updateWordOfTheDayIDAndWidget()
    }
}
