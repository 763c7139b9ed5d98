package app.viewmodel

internal object DeleteAllEntitiesSuspend {
	/**
	 * Removes every row through the DAO, not only custom entities.
	 */
	suspend operator fun invoke(viewModel: CustomEntityFragmentViewModel) {
		viewModel.repository.database.dao().deleteAll()
	}
}
