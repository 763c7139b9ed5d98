/*
 * The wrapped Function0 is stored as the reference's receiver and called on each invoke.
 */
package app.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

// Wraps a plain callback so it can be passed where a suspend function is expected
public final class SuspendConversionReference extends AdaptedFunctionReference implements Function1 {
    public SuspendConversionReference(Object obj) {
        super(1, obj, Intrinsics.Kotlin.class, "suspendConversion0", "invoke$suspendConversion0(Lkotlin/jvm/functions/Function0;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        Object result = ((Function0) this.receiver).invoke();
        // The continuation is never used, so the callback runs without suspending; only the
        // suspended marker passes through, and any other result becomes Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
