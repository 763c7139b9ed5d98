/*
 * Builds a premium-feature message for Import/Export from the entity plural and entity details
 * string resources. It then shows a billing dialog with the application's billing data source and
 * no reward lambda.
 */
package app.viewmodel

import android.app.Activity
import app.billing.showBillingDialog
import com.pellelio.countries.R
import com.pellelio.xoftheday.App

suspend fun FavFragmentViewModel.showImportExportFlowCoroutine(activity: Activity) {
    val activityContext = activity
    val entityPlural = activityContext.resources.getString(R.string.ENTIY_PLURAL)
    val entityDetails = activityContext.resources.getString(R.string.ENTIY_DETAILS)
    val message =
        "You are trying to use \"Import/Export\", which is a premium feature. It allows use to export your saved $entityPlural (including details like $entityDetails) as a csv, that you can later import or refer on it's own. Please upgrade and get lifetime access to this feature."
    // Unlike the bookmarking dialog, this one passes true and no callback, so it offers no reward
    // path.
    showBillingDialog(
        message, true,
        getApplication<App>().billingDataSource, activity,
        rewardLambda = null, logSource = "Import/Export Saved"
    ).show()
}
