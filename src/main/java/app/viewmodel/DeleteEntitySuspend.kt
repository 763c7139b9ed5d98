/*
 * Passes id to customCountryDao's deleteByName without switching dispatchers.
 */
package app.viewmodel

internal object DeleteEntitySuspend {
    suspend operator fun invoke(viewModel: CustomEntityFragmentViewModel, id: String) {
        viewModel
            .repository.database.customCountryDao().run {
                deleteByName(id)
            }
    }
}
