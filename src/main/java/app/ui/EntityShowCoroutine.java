package app.ui;

import app.viewmodel.CustomEntityViewModel;

import continuations.SuspendCallback;
import core.UnitValue;
import coroutinebase.SuspendBlock;
import coroutinebase.SuspendMetadata;
import functions.OneArgFunction;
import results.Results;

/**
 * Coroutine with no suspension points that shows the entity from the fragment's two stored
 * arguments.
 */
@SuspendMetadata(c = "com.pellelio.xoftheday.fragments.CustomEntityFragment$onCreateView$14$1$1$1", f = "CustomEntityFragment.kt", l = {}, m = "invokeSuspend")
public final class EntityShowCoroutine extends SuspendBlock implements OneArgFunction {

    public final CustomEntityFragment fragment;

    @Override
    public Object invoke(Object obj) {
        // Each invocation builds a fresh instance, so one coroutine object is never resumed twice.
        SuspendCallback callback = (SuspendCallback) obj;return new EntityShowCoroutine(fragment, callback).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure passed in the result before touching the fragment.
        Results.throwIfFailure(obj);
         CustomEntityFragment this$0 = fragment;
         int initialValue = CustomEntityFragment.INITIAL_VALUE;
        CustomEntityViewModel entityViewModel = this$0.getViewModel();
        // Y() is called when the coroutine runs, not when the click happens, so the fragment must
        // still be attached by then.
        entityViewModel.showEntity(this.fragment.Y(), this.fragment.firstEntityArgument, this.fragment.secondEntityArgument);
        return UnitValue.INSTANCE;
    }

    public EntityShowCoroutine(CustomEntityFragment customEntityFragment, SuspendCallback<? super EntityShowCoroutine> callback) {
        super(1, (SuspendCallback) callback);
        this.fragment = customEntityFragment;
    }
}
