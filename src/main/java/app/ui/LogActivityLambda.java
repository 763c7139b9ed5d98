/*
 * Two-argument callback that takes an activity and a log string and asks the fragment's feed view
 * model to show a rewarded ad. The stored no-argument callback is wrapped in
 * SuspendConversionReference so it can be handed on as a suspend callback, and the result is Unit
 * as a Kotlin function value needs.
 */
package app.ui;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LogActivityLambda extends Lambda implements Function2 {
    public final Function0<Unit> callback;
    public final EntityFragment fragment;

    public LogActivityLambda(EntityFragment entityFragment, Function0<Unit> function0) {
        super(2);
        this.fragment = entityFragment;
        this.callback = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Activity activity = (Activity) obj;
        String logValue = (String) obj2;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(logValue, "logValue");
        this.fragment.getFeedViewModel().showRewardedAd(activity, new SuspendConversionReference(this.callback), logValue);
        return Unit.INSTANCE;
    }
}
