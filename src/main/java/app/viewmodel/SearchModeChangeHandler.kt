package app.viewmodel

import app.repository.ListType
import kotlinx.coroutines.flow.first

object SearchModeChangeHandler {

    /**
     * Switching search on while the list shows daily history reloads it; switching off reloads
     * only if that tab was active.
     */
    suspend fun handle(viewModel: EntityFragmentViewModel, isChecked: Boolean) {

        val initialTab = ListType.DAILY_HISTORY
        val entities = viewModel.entities.first()
        if(isChecked) {
            if(entities == initialTab) {
                viewModel.currentTab = entities
                viewModel.launchInitialLoad()
            }

        } else {

            if(viewModel.currentTab == initialTab) {
                viewModel.launchInitialLoad()
            }
            // Cleared after the check above, which still needs the old tab value.
            viewModel.currentTab = null
        }
    }
}
