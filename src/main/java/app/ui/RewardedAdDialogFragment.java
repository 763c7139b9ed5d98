/*
 * Shows a short countdown dialog before a rewarded interstitial ad. onCreateDialog puts the timer
 * layout into an AlertDialog with a cancel button and starts a VideoCountdownTimer. That timer
 * writes the remaining seconds into the layout and, when it finishes, shows the ad through the
 * activity-scoped view model built in the instance initializer. onDestroyView cancels the timer so
 * it stops once the view is gone.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.fragment.app.Fragment;

import app.coroutines.MainActivityViewModel;
import app.databinding.TimerBinding;
import com.pellelio.countries.R;
import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RewardedAdDialogFragment extends DialogFragment {

    /**
     * Set in onCreateDialog and cleared in onDestroyView, so it is null outside that span.
     */
    public CountDownTimer timer;
    public long secondsRemaining;
    public final Lazy mainViewModel;


    {
        // Supplies the host activity on demand, so the view model is looked up in the activity's
        // store and shared with other users of that activity rather than scoped to this dialog.
        final class ActivityProvider extends Lambda implements Function0 {
            ActivityProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return RewardedAdDialogFragment.this.requireActivity();
            }
        }

        ActivityProvider activityProvider = new ActivityProvider();
        // Created lazily, so nothing is resolved until getValue. That call must come after the
        // fragment is attached, because requireActivity throws otherwise. Creation extras come
        // from this fragment's defaults.
        mainViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, JvmClassMappingKt.getKotlinClass(MainActivityViewModel.class),
                new ViewModelStoreProvider(activityProvider), (Function0) () -> getDefaultViewModelCreationExtras(),
                new ViewModelFactoryProvider(activityProvider, this));

    }

    public RewardedAdDialogFragment() {
        super();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) timer.cancel();
        timer = null;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(requireActivity().getLayoutInflater(),
                R.layout.dialog_ad, null,
                false);
        TimerBinding timerBinding = (TimerBinding) binding;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireActivity());
        alertDialogBuilder.setView(timerBinding.getRoot());

        alertDialogBuilder.setTitle(getString(R.string.rewarded_interstitial_intro_title));
        alertDialogBuilder.setNegativeButton(getString(R.string.negative_button_text),
                new CancelDialogClickListener(this));
        AlertDialog alertDialog = alertDialogBuilder.create();

        TextView timerView = timerBinding.timerText;

        // Counts down three seconds, and a new timer replaces the old one each time a dialog is
        // created.
        timer = new VideoCountdownTimer(this, timerView, 3 * 1000);
        timer.start();
        return alertDialog;
    }

    /**
     * Returns the ViewModelStore of whatever owner the producer yields; that owner must be a
     * ViewModelStoreOwner, or the cast fails.
     */
    public static final class ViewModelStoreProvider extends Lambda implements Function0 {

        public final Function0 ownerProducer;

        public ViewModelStoreProvider(Function0 ownerProducer) {
            super(0);
            this.ownerProducer = ownerProducer;
        }

        @Override
        public Object invoke() {
            androidx.lifecycle.ViewModelStore store = ((androidx.lifecycle.ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
            return store;
        }
    }

    /**
     * Prefers the producer's default factory and falls back to the given fragment's. For example,
     * an activity implementing HasDefaultViewModelProviderFactory supplies its own factory, and
     * this fragment's factory is used only when the owner has none or returns null.
     */
    public static final class ViewModelFactoryProvider extends Lambda implements Function0 {

        public final Function0 ownerProducer;
        public final Fragment fragment;

        public ViewModelFactoryProvider(Function0 ownerProducer, Fragment fragment) {
            super(0);
            this.ownerProducer = ownerProducer;
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            Object owner = ownerProducer.invoke();
            androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner =
                    owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
            androidx.lifecycle.ViewModelProvider.Factory ownerFactory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
            androidx.lifecycle.ViewModelProvider.Factory factory;
            if (ownerFactory == null) {
                factory = fragment.getDefaultViewModelProviderFactory();
            } else {
                factory = ownerFactory;
            }

            return factory;
        }
    }

}
