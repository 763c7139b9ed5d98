/*
 * Drives the dialog's countdown text. When the count ends, it closes the dialog and shows the
 * rewarded ad held by the activity view model. If no ad is loaded, it tells the user and requests
 * a new one instead.
 */
package app.ui;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.widget.TextView;
import android.widget.Toast;

import app.coroutines.MainActivityViewModel;
import app.coroutines.RewardDialogCallback;
import app.coroutines.RewardedAdCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.pellelio.countries.R;

/**
 * Counts down before the rewarded video is shown.
 */
public final class VideoCountdownTimer extends CountDownTimer {

    public final RewardedAdDialogFragment fragment;
    public final TextView timerView;

    public VideoCountdownTimer(RewardedAdDialogFragment fragment, TextView timerView, long initialValue) {
        // Ticks every 50 ms so the displayed second changes promptly.
        super(initialValue, 50);
        this.fragment = fragment;
        this.timerView = timerView;

    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up: with 2950 ms left this gives 2 + 1 = 3, and with 950 ms it gives 0 + 1 = 1,
        // so the text never shows 0.
        fragment.secondsRemaining = millisUntilFinished / 1000 + 1;
        String state = fragment.getString(R.string.video_starting_in_text);
        String secondsString = String.format(state, fragment.secondsRemaining);
        timerView.setText(secondsString);
    }

    @Override
    public void onFinish() {
        Dialog dialog = fragment.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        MainActivityViewModel viewModel = (MainActivityViewModel) fragment.mainViewModel.getValue();
        androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
        RewardedInterstitialAd rewardedAd = viewModel.getRewardedInterstitialAd();
        if (rewardedAd != null) {
            // The callback is set before show so that full-screen events from this showing reach
            // the view model.
            rewardedAd.setFullScreenContentCallback(new RewardedAdCallback(viewModel));
            rewardedAd.show(activity, new RewardDialogCallback(viewModel, activity));
        } else {
            Toast.makeText(viewModel.getApplication(), "Please make sure your internet is active and try again in a few minutes.",
                    Toast.LENGTH_LONG).show();
            viewModel.loadRewardedInterstitialAd();
        }
    }

}
