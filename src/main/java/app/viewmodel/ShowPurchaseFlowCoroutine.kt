/*
 * Shows a billing dialog explaining the bookmarking premium feature, with the entity name taken
 * from string resources.
 */
package app.viewmodel

import android.app.Activity
import app.billing.showBillingDialog
import com.pellelio.countries.R
import com.pellelio.xoftheday.App

suspend fun FavFragmentViewModel.showPurchaseFlowCoroutine(
    activity: Activity,
    callback: (Activity, String) -> Unit
) {
    val activityContext = activity
    val entityName = activityContext.resources.getString(R.string.ENTIY_TYPE)
    val message =
        "You are trying to use \"Bookmarking\", which is a premium feature. Bookmark a $entityName by long pressing, and then quickly move to the bookmarked $entityName by tapping ♥ in the alphabet indexer.\n\nYou can watch a video ad to try this feature, or can consider upgrading for lifetime access to this feature. "

    // The caller's callback is passed on to showBillingDialog. The message offers a video ad as an
    // alternative to upgrading.
    showBillingDialog(message, false,
        getApplication<App>().billingDataSource,activity, callback,
        logSource = "FavBookmark"
    ).show()
}
