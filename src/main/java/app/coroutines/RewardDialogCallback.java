/*
 * Handles a user earning a reward. It launches RewardEarnedCoroutine with the reward item in the
 * view model's scope, then shows a thank-you dialog on the stored activity whose only button
 * dismisses it.
 */
package app.coroutines;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.google.android.gms.ads.rewarded.RewardItem;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

public final class RewardDialogCallback implements OnUserEarnedRewardListener {
    public final Activity activityContext;
    public final MainActivityViewModel viewModel;

    public RewardDialogCallback(MainActivityViewModel mainActivityViewModel, Activity activity) {
        this.viewModel = mainActivityViewModel;
        this.activityContext = activity;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        MainActivityViewModel mainActivityViewModel = this.viewModel;
        Activity activity = this.activityContext;
        Intrinsics.checkNotNullParameter(mainActivityViewModel, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activityContext");
        // launch returns at once, so the dialog is shown without waiting for the coroutine.
        // EmptyCoroutineContext adds nothing, so the coroutine runs with the scope's own context.
        BuildersKt.launch(ViewModelKt.getViewModelScope(mainActivityViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RewardEarnedCoroutine(mainActivityViewModel, rewardItem));
        // The builder is given the activity rather than the application, because a dialog has to
        // attach to an activity window.
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(activity);
        builder.setTitle("You are awesome!");
        builder.setMessage("Thank you for your time towards maintaining the app. Here are your 10 FeelGood tokens. They don't do much as of now, except make you feel good!");
        // A shared stateless listener, so no new object is made per dialog.
        DismissDialogClickListener dismissDialogClickListener = DismissDialogClickListener.INSTANCE;
        builder.setPositiveButton("Cool", dismissDialogClickListener);
        builder.show();
    }
}
