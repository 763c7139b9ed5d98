package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.coroutines.MainActivityViewModel;
import app.databinding.TimerBinding;
import app.functions.Producer;
import app.lang.ClassRefs;
import app.lang.FunctionBase;
import app.lazy.MainViewModelLazy;
import com.pellelio.countries.R;

/**
 * Dialog that counts down 3 seconds before showing the rewarded ad. The user can cancel it during
 * the count.
 */
public final class RewardedAdDialogFragment extends androidx.fragment.app.n_2 {

    /**
     * Zero; the shown code does not read it.
     */
    public static final int DIALOG_ID = 0;

    public CountDownTimer timer;
    public long secondsRemaining;
    public final MainViewModelLazy mainViewModel;


    {
        final class ActivityProvider extends FunctionBase implements Producer {
            ActivityProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Runs on each call, so the activity is only looked up when the view model is
                // first needed and the fragment is attached.
                return RewardedAdDialogFragment.this.Y();
            }
        }

        ActivityProvider activityProvider = new ActivityProvider();
        mainViewModel = androidx.fragment.app.p0_2.a(this, ClassRefs.of(MainActivityViewModel.class),
                new ViewModelStoreProvider(activityProvider),
                new ViewModelFactoryProvider(activityProvider, this));

    }

    public RewardedAdDialogFragment() {
        super();
    }

    @Override
    public void G() {
        super.G();
        // The timer is cancelled with the view so onFinish cannot dismiss a dialog or show an ad
        // after the fragment is gone.
        if (timer != null) timer.cancel();
        timer = null;
    }


    @Override
    public Dialog l0(Bundle savedInstanceState) {
        ViewDataBinding binding = androidx.databinding.d_2.c(Y().getLayoutInflater(),
                R.layout.dialog_ad, null,
                false);
        TimerBinding timerBinding = (TimerBinding) binding;
        androidx.appcompat.app.d_2.a_2 alertDialogBuilder = new androidx.appcompat.app.d_2.a_2(Y());
        alertDialogBuilder.g(timerBinding.z);

        alertDialogBuilder.a.d = u(R.string.rewarded_interstitial_intro_title);
        alertDialogBuilder.d(u(R.string.negative_button_text),
                new CancelDialogClickListener(this));
        androidx.appcompat.app.d_2 alertDialog = alertDialogBuilder.a();

        TextView timerView = timerBinding.timer;

        // A new timer starts each time a dialog is built. The 3000 ms passed in is shown as 3, 2,
        // 1.
        timer = new VideoCountdownTimer(this, timerView, 3 * 1000);
        timer.start();
        return alertDialog;
    }

    /**
     * Gives the view model store of the owner, which must be a ViewModelStoreOwner or the cast
     * fails.
     */
    public static final class ViewModelStoreProvider extends FunctionBase implements Producer {

        public final Producer ownerProducer;

        public ViewModelStoreProvider(Producer ownerProducer) {
            super(0);
            this.ownerProducer = ownerProducer;
        }

        @Override
        public Object invoke() {
            androidx.lifecycle.u0 store = ((androidx.lifecycle.v0_2) ownerProducer.invoke()).k();
            return store;
        }
    }

    /**
     * Uses the owner's default factory when it has one, or else the fragment's, so a factory is
     * always returned.
     */
    public static final class ViewModelFactoryProvider extends FunctionBase implements Producer {

        public final Producer ownerProducer;
        public final Fragment fragment;

        public ViewModelFactoryProvider(Producer ownerProducer, Fragment fragment) {
            super(0);
            this.ownerProducer = ownerProducer;
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            Object owner = ownerProducer.invoke();
            androidx.lifecycle.n_2 factoryOwner =
                    owner instanceof androidx.lifecycle.n_2 ? (androidx.lifecycle.n_2) owner : null;
            androidx.lifecycle.q0_2 ownerFactory = factoryOwner != null ? factoryOwner.g() : null;
            androidx.lifecycle.q0_2 factory;
            if (ownerFactory == null) {
                factory = fragment.g();
            } else {
                factory = ownerFactory;
            }

            return factory;
        }
    }

}
