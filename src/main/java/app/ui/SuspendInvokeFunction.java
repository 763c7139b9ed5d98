package app.ui;

import continuations.SuspendCallback;
import core.UnitValue;
import functions.NoArgFunction;
import functions.OneArgFunction;
import intrinsics.SuspendMarker;
import runtime.AdaptedReference;
import runtime.Checks;

/**
 * Lets a plain no-arg function be used where a suspend one-arg function is expected. The
 * continuation is ignored.
 */
public final class SuspendInvokeFunction extends AdaptedReference implements OneArgFunction {
    @Override
    public Object invoke(Object obj) {
        SuspendCallback callback = (SuspendCallback) obj;
        // The wrapped function runs synchronously on the caller's thread.
        Object result = ((NoArgFunction) this.receiver).invoke();
        // any result other than the suspension marker completes with Unit
        return result != SuspendMarker.COROUTINE_SUSPENDED ? UnitValue.INSTANCE : result;
    }

    public SuspendInvokeFunction(Object obj) {
        super(1, obj, Checks.SuspendConversion.class, "suspendConversion0", "invoke$suspendConversion0(Lkotlin/jvm/functions/Function0;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }
}
