/*
 * A suspend lambda bound to one MainActivityViewModel. create builds a fresh instance around the
 * same view model for each run, and invoke chains create with invokeSuspend.
 */
package app.coroutines;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pellelio.xoftheday.viewmodels.activity.MainActivityViewModel$restoreFavourites$1", f = "MainActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class RestoreFavouritesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivityViewModel viewModel;

    public RestoreFavouritesCoroutine(MainActivityViewModel mainActivityViewModel, Continuation<? super RestoreFavouritesCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = mainActivityViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RestoreFavouritesCoroutine(this.viewModel, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Unit is passed as the starting value because the first resumption has no result to
        // carry.
        return ((RestoreFavouritesCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in is a failure result. Otherwise the body checks that the
        // application is non-null and completes with Unit without suspending.
        ResultKt.throwOnFailure(obj);
        Intrinsics.checkNotNullExpressionValue(this.viewModel.getApplication(), "getApplication()");
        return Unit.INSTANCE;
    }
}
