package app.coroutines

import app.repository.GetLastUsedTabPref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LastUsedTabIndexCoroutine(private val viewModel: MainActivityViewModel) {

    /**
     * Runs the preference read on the IO dispatcher so the caller's thread is not blocked by disk
     * access.
     */
    suspend operator fun invoke() =
        withContext(Dispatchers.IO, GetLastUsedTabPref(viewModel.prefsHelper))

}
