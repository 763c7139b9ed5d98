package app.coroutines

import android.app.Activity
import app.billing.showBillingDialog
import com.pellelio.xoftheday.App

suspend fun ProUpgradeViewModel.launchRewardFlow(activity: Activity) {
    val billingDataSource = getApplication<App>().billingDataSource
    // No message or reward action is passed; the dialog is built for the rewarded flow, tagged
    // "PostQuiz".
    val dialogBuilder = showBillingDialog(message = "",
        adBtnEnabled = true,
        dataSource = billingDataSource,
        activity = activity,
        rewardLambda = null,
        logSource = "PostQuiz")
    dialogBuilder.show()
}
