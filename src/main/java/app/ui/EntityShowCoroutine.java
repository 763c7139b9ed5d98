/*
 * A single-step suspend block that asks the custom entity view model to start import or export,
 * passing the fragment's activity and its two intent launchers. invoke makes a fresh copy bound to
 * the given continuation and runs it without suspending.
 */
package app.ui;

import app.viewmodel.CustomEntityFragmentViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "com.pellelio.xoftheday.fragments.CustomEntityFragment$onCreateView$14$1$1$1", f = "CustomEntityFragment.kt", l = {}, m = "invokeSuspend")
public final class EntityShowCoroutine extends SuspendLambda implements Function1<Object, Object> {

    public final CustomEntityFragment fragment;

    @Override
    public Object invoke(Object obj) {
        // Unit is the resume value fed to the new copy.
        Continuation callback = (Continuation) obj;return new EntityShowCoroutine(fragment, callback).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here, before the view model is touched.
        ResultKt.throwOnFailure(obj);
        CustomEntityFragmentViewModel entityViewModel = fragment.getCustomEntityViewModel();
        // onImportExport is called when the coroutine runs, not when the click happens, so the fragment must
        // still be attached by then.
        entityViewModel.onImportExport(this.fragment.requireActivity(), this.fragment.getIntentLauncher(), this.fragment.getSecondaryIntentLauncher());
        return Unit.INSTANCE;
    }

    public EntityShowCoroutine(CustomEntityFragment customEntityFragment, Continuation<? super EntityShowCoroutine> callback) {
        // Arity 1 matches invoke's single continuation argument.
        super(1, (Continuation) callback);
        this.fragment = customEntityFragment;
    }
}
