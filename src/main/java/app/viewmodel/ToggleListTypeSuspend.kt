/*
 * Flips the stored list type: ALPHABETICAL becomes DAILY_HISTORY, and any other value, read once
 * from listTypeFlow, becomes ALPHABETICAL.
 */
package app.viewmodel

import app.repository.ListType
import kotlinx.coroutines.flow.first

internal object ToggleListTypeSuspend {
	suspend operator fun invoke(viewModel: EntityFragmentViewModel) {
		if (viewModel.listTypeFlow.first() == ListType.ALPHABETICAL)
			viewModel.repository.setPreferenceListType(ListType.DAILY_HISTORY)
		else
			viewModel.repository.setPreferenceListType(ListType.ALPHABETICAL)
	}
}
