/*
 * Shows the premium prompt for import/export on a CustomEntityFragmentViewModel. It fills the
 * message with the plural and details strings from resources, takes the billing data source from
 * the App instance, and passes both, with the caller's confirm callback, to showBillingDialog
 * before showing the result.
 */
package app.viewmodel

import android.app.Activity
import android.app.Application
import app.billing.showBillingDialog
import com.pellelio.countries.R
import com.pellelio.xoftheday.App

/**
 *  Shows the premium upsell dialog for the import/export feature.
 */
suspend fun CustomEntityFragmentViewModel.importExportPremiumPrompt(activity: Activity, onConfirmCallback: (activity : Activity, value : String) -> Unit ) {
    val entity = activity.resources.getString(R.string.ENTIY_PLURAL)
    val entityDetails = activity.resources.getString(R.string.ENTIY_DETAILS)
    val message = "You are trying to use \"Import/Export\", which is a premium feature. It allows use to export your added $entity " +
            "(including details like $entityDetails) as a csv, that you can later import or refer on it's own. Please upgrade and get lifetime access to this feature, or try it out by watching a video ad."

    // The cast throws ClassCastException if the application is not App.
    val billingDataSource = (getApplication<Application>() as App).billingDataSource

    showBillingDialog(message, false, billingDataSource, activity, onConfirmCallback, "Import/Export Custom")
        .show()
}
