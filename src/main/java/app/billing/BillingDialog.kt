package app.billing

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.ui.RewardedAdDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pellelio.countries.R
import unnamed.BillingDataSource

/**
 * The upgrade offer: Upgrade launches the purchase of the pro upgrade. With [rewardLambda] a second
 * button lets the user watch a video ad instead (the lambda gets [logSource]); with [adBtnEnabled]
 * that button opens the feel-good rewarded ad.
 */
fun showBillingDialog(
    message: String?,
    adBtnEnabled: Boolean,
    dataSource: BillingDataSource,
    activity: Activity,
    rewardLambda: ((Activity, String) -> Unit)?,
    logSource: String,
): AlertDialog {
    val builder = MaterialAlertDialogBuilder(activity)
        .setTitle("Go Premium")
        .setMessage(message)
        .setPositiveButton("Upgrade") { _, _ ->
            dataSource.launchBillingFlow(activity, activity.getString(R.string.pro_upgrade_id))
        }
        .setNegativeButton("Not now", null)
    // A reward lambda wins. With both set, the neutral button runs the lambda and adBtnEnabled is
    // ignored; with neither, there is no third button.
    if (rewardLambda != null) {
        builder.setNeutralButton("Watch video ad") { _, _ -> rewardLambda(activity, logSource) }
    } else if (adBtnEnabled) {
        builder.setNeutralButton("Watch video ad") { _, _ ->
            RewardedAdDialogFragment().show((activity as FragmentActivity).supportFragmentManager, "AdDialogFragment")
        }
    }
    // The dialog is only created here; the caller shows it.
    return builder.create()
}
