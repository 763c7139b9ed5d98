package app.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivityViewModel.setLastUsedTab(i: Int) {
    val prefsHelper1 = prefsHelper
    // The preference write runs on the IO dispatcher, off the caller's thread.
    withContext(Dispatchers.IO) {
        prefsHelper1.setLastUsedTab(i)
    }
}
