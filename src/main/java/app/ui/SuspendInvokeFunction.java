/*
 * Adapts a plain no-argument function into a one-argument suspend-style function. invoke runs the
 * wrapped function and reports Unit, so LogDisplayFunction can hand an ordinary action to
 * showRewardedAd.
 */
package app.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class SuspendInvokeFunction extends AdaptedFunctionReference implements Function1 {
    @Override
    public Object invoke(Object obj) {
        Continuation callback = (Continuation) obj;
        // The receiver is the object passed to the constructor and must be a Function0, else
        // ClassCastException.
        Object result = ((Function0) this.receiver).invoke();
        // any result other than the suspension marker completes with Unit
        return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
    }

    public SuspendInvokeFunction(Object obj) {
        super(1, obj, Intrinsics.Kotlin.class, "suspendConversion0", "invoke$suspendConversion0(Lkotlin/jvm/functions/Function0;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }
}
