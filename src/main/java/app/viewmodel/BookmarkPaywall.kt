/*
 * Shows the billing dialog for the premium bookmarking feature, with a message that names the
 * app's entity type and the caller's callback.
 */
package app.viewmodel

import android.app.Activity
import app.billing.showBillingDialog
import com.pellelio.countries.R
import com.pellelio.xoftheday.App

object BookmarkPaywall {

    suspend fun show(activity: Activity, viewModel: EntityFragmentViewModel, callback: (Activity, String)->Unit) {

        // The entity name comes from a string resource, so the same message fits whichever entity
        // the app lists.
        val entity = activity.resources.getString(R.string.ENTIY_TYPE)

        val message = "You are trying to use \"Bookmarking\", which is a premium feature. Bookmark a $entity by long pressing, and then quickly move to the bookmarked $entity by tapping \u2665 in the alphabet indexer.\n\nYou can watch a video ad to try this feature, or can consider upgrading for lifetime access to this feature. "

        // getApplication<App> requires the Application to be App, or the cast fails.
        val dialogProvider = showBillingDialog(message, false, viewModel.getApplication<App>().billingDataSource, activity, callback, "EntityBookmark")
        dialogProvider.show()
    }
}
