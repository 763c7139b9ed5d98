/*
 * Reads the bookmarked favourite entity id preference from the view model's repository on
 * Dispatchers.IO and returns it.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PreferenceBookmarkedFavIdSuspend {
	operator suspend fun invoke(viewModel: FavFragmentViewModel) =
		viewModel.repository.let { repository ->
			withContext(Dispatchers.IO) {
				repository.getBookmarkedFavEntityIdPref()
			}
		}
}
