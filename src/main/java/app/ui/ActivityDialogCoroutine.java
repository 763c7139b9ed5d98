package app.ui;

import android.app.Activity;

import continuations.SuspendCallback;
import core.UnitValue;
import coroutinebase.SuspendBlock;
import coroutinebase.SuspendMetadata;
import functions.OneArgFunction;
import results.Results;

/**
 * Coroutine body with no suspension points. It opens the dialog right away on the dispatcher it is
 * launched on.
 */
@SuspendMetadata(c = "com.pellelio.xoftheday.fragments.CustomEntityFragment$onCreateView$12$1$1$1", f = "CustomEntityFragment.kt", l = {}, m = "invokeSuspend")
public final class ActivityDialogCoroutine extends SuspendBlock implements OneArgFunction {

    public final CustomEntityFragment fragment;

    public final Activity activity;

    @Override
    public Object invoke(Object obj) {
        // Each invocation builds a fresh instance, so one coroutine object is never resumed twice.
        SuspendCallback callback = (SuspendCallback) obj;return new ActivityDialogCoroutine(fragment, activity, callback).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure passed in the result before any work is done.
        Results.throwIfFailure(obj);
        CustomEntityFragment.activityViewModelOf(fragment).openDialog(activity, null);
        return UnitValue.INSTANCE;
    }

    public ActivityDialogCoroutine(CustomEntityFragment customEntityFragment, Activity activity, SuspendCallback<? super ActivityDialogCoroutine> callback) {
        super(1, (SuspendCallback) callback);
        this.fragment = customEntityFragment;
        this.activity = activity;
    }
}
