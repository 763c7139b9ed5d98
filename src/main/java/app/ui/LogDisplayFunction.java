package app.ui;

import android.app.Activity;

import app.coroutines.MainActivityViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Runs an action through the shared view model's showRewardedAd, together with a log value.
 */
public final class LogDisplayFunction extends Lambda<Unit> implements Function2<Activity, String, Unit> {

    public final Function0<Unit> action;
    public final MainActivityViewModel viewModel;

    @Override
    public Unit invoke(Activity activity, String str) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(str, "logValue");
        // Wraps the action in a suspend adapter because showRewardedAd takes a suspend function.
        viewModel.showRewardedAd(activity, new SuspendInvokeFunction(action), str);return Unit.INSTANCE;
    }

    public LogDisplayFunction(Function0<Unit> action, MainActivityViewModel viewModel) {
        super(2);
        this.action = action;
        this.viewModel = viewModel;
    }
}
