/*
 * Opens the import/export flow at once when the pro-upgrade flow's first value is true. Otherwise
 * it shows a premium prompt whose callback starts a rewarded ad, handing it a lambda that opens
 * the same flow.
 */
package app.ui

import app.viewmodel.importExportPremiumPrompt
import kotlinx.coroutines.flow.first

internal suspend fun openImportExport(f: CustomEntityFragment) {
	// first() suspends until the flow emits, then uses only that one value.
	val premium = f.purchaseViewModel.proUpgradeFlow.first()
	if (premium) {
		f.customEntityViewModel.onImportExport(
			f.requireActivity(),
			f.intentLauncher,
			f.secondaryIntentLauncher
		)
	} else {
		f.customEntityViewModel.importExportPremiumPrompt(
			f.requireActivity()
		) { activity, logValue ->
			f.purchaseViewModel.showRewardedAd(
				activity,
				{
					f.customEntityViewModel.onImportExport(
						f.requireActivity(),
						f.intentLauncher,
						f.secondaryIntentLauncher
					)
				},
				logValue
			)
		}
	}
}
