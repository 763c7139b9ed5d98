/*
 * A single-step suspend block that opens the purchase view model's add dialog for a given fragment
 * and activity. invoke builds a fresh copy bound to the caller's continuation and runs it straight
 * through, since nothing in it suspends.
 */
package app.ui;

import android.app.Activity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "com.pellelio.xoftheday.fragments.CustomEntityFragment$onCreateView$12$1$1$1", f = "CustomEntityFragment.kt", l = {}, m = "invokeSuspend")
public final class ActivityDialogCoroutine extends SuspendLambda implements Function1<Object, Object> {

    public final CustomEntityFragment fragment;

    public final Activity activity;

    @Override
    public Object invoke(Object obj) {
        Continuation callback = (Continuation) obj;return new ActivityDialogCoroutine(fragment, activity, callback).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, so the dialog is never shown after
        // an error.
        ResultKt.throwOnFailure(obj);
        fragment.getPurchaseViewModel().showAddDialog(activity, null);
        return Unit.INSTANCE;
    }

    public ActivityDialogCoroutine(CustomEntityFragment customEntityFragment, Activity activity, Continuation<? super ActivityDialogCoroutine> callback) {
        // Arity 1: the block takes only its continuation.
        super(1, (Continuation) callback);
        this.fragment = customEntityFragment;
        this.activity = activity;
    }
}
