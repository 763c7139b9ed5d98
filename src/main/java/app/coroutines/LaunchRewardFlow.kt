package app.coroutines

import android.app.Activity
import app.billing.buildBillingDialog
import com.pellelio.xoftheday.App

suspend fun QuizActivityViewModel.launchRewardFlow(activity: Activity) {
    val billingDataSource = (application as App).billingDataSource
    // No product name or payload is passed; the dialog is built for the rewarded flow, tagged
    // "PostQuiz".
    val dialogBuilder = buildBillingDialog(productName = null,
        isRewarded = true,
        billingDataSource = billingDataSource,
        activity = activity,
        developerPayload = null,
        productDetailsFlow = "PostQuiz")
    dialogBuilder.show()
}
