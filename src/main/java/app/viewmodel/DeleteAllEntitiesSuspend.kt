/*
 * Deletes every row through customCountryDao, on the caller's dispatcher.
 */
package app.viewmodel

object DeleteAllEntitiesSuspend {
	suspend operator fun invoke(viewModel: CustomEntityFragmentViewModel) {
		viewModel.repository.database.customCountryDao().deleteAll()
	}
}
