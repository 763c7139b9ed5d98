/*
 * Shows the billing dialog for the premium web search feature, with a message that names the app's
 * entities and the caller's callback.
 */
package app.viewmodel

import android.app.Activity
import app.billing.showBillingDialog
import com.pellelio.countries.R
import com.pellelio.xoftheday.App

object WebSearchPaywall {

    suspend fun show(activity: Activity, viewModel: EntityFragmentViewModel, callback: (Activity, String)->Unit) {

        // The plural entity name comes from a string resource, so the message fits whichever
        // entities the app lists.
        val entity = activity.resources.getString(R.string.ENTIY_PLURAL)

        val message = "You are trying to use \"Web Search\", which is a premium feature. It allows you to launch a web search from within the app for $entity currently not a part of our collection.\n\nYou can watch a video ad to try this feature, or can consider upgrading for lifetime access to this feature. "

        // getApplication<App> requires the Application to be App; "WebSearch" is the tag sent with
        // the dialog.
        val dialogProvider = showBillingDialog(message, false, viewModel.getApplication<App>().billingDataSource, activity, callback, "WebSearch")
        dialogProvider.show()
    }
}
