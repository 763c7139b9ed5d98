/*
 * Starts the daily alarm check in viewModelScope without suspending the caller.
 */
package app.coroutines

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun MainActivityViewModel.scheduleDailyUpdate() {
    viewModelScope.launch { appRepository.checkAndSetDailyAlarm() }
}
