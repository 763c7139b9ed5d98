/*
 * Combine step that turns the latest entity list and query text into a filtered list by delegating
 * to EntityFragmentViewModel.filterEntities.
 */
package app.viewmodel;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.pellelio.xoftheday.viewmodels.fragment.EntityFragmentViewModel$getDailyHistoryFlow$2", f = "EntityFragmentViewModel.kt", l = {}, m = "invokeSuspend")
public final class EntityDailyHistoryCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // Per-invocation inputs, filled in by invoke before invokeSuspend reads them.
    public Object list;
    public Object query;
    public final EntityFragmentViewModel viewModel;

    public EntityDailyHistoryCoroutine(EntityFragmentViewModel viewModel, Continuation<? super EntityDailyHistoryCoroutine> continuation) {
        super(3, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // A fresh instance per call keeps each emission's list and query separate, so one
        // combination never sees another's inputs.
        EntityDailyHistoryCoroutine entityDailyHistoryCoroutine = new EntityDailyHistoryCoroutine(this.viewModel, (Continuation) obj3);
        entityDailyHistoryCoroutine.list = (List) obj;
        entityDailyHistoryCoroutine.query = (CharSequence) obj2;
        return entityDailyHistoryCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure; invoke always passes Unit, so this passes straight
        // through.
        ResultKt.throwOnFailure(obj);
        return this.viewModel.filterEntities((List) this.list, (CharSequence) this.query);
    }
}
