/*
 * Waits for the first pro-upgrade value, then starts import/export with the fragment's launchers,
 * or otherwise shows the import/export flow.
 */
package app.ui

import app.coroutines.MainActivityViewModel
import app.viewmodel.favImportExportCoroutine
import app.viewmodel.showImportExportFlowCoroutine
import kotlinx.coroutines.flow.first

internal suspend fun FavFragment.openImportExport(mainViewModel: MainActivityViewModel) {
    // first() suspends until the flow emits once.
    val upgraded = mainViewModel.proUpgradeFlow.first()
    if (upgraded) {
        viewModel.favImportExportCoroutine(requireActivity(), resultLauncherExport, resultLauncherImport)
    } else {
        viewModel.showImportExportFlowCoroutine(requireActivity())
    }
}
