/*
 * Search combine step: for each pairing of entity list and query it returns
 * EntityFragmentViewModel.filterEntities applied to both.
 */
package app.viewmodel;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.pellelio.xoftheday.viewmodels.fragment.EntityFragmentViewModel$getSearchEntityFlow$2", f = "EntityFragmentViewModel.kt", l = {}, m = "invokeSuspend")
public final class EntitySearchCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // Call inputs copied from invoke's first two arguments: the entity list and the search text.
    public Object list;
    public Object query;
    public final EntityFragmentViewModel viewModel;

    public EntitySearchCoroutine(EntityFragmentViewModel viewModel, Continuation<? super EntitySearchCoroutine> continuation) {
        // Arity 3 covers the list, the query and the continuation.
        super(3, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Copies itself for every call with the given continuation, then runs the body at once,
        // since the body has no suspension point.
        EntitySearchCoroutine entitySearchCoroutine = new EntitySearchCoroutine(this.viewModel, (Continuation) obj3);
        entitySearchCoroutine.list = (List) obj;
        entitySearchCoroutine.query = (CharSequence) obj2;
        return entitySearchCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Whatever filterEntities returns is emitted unchanged.
        return this.viewModel.filterEntities((List) this.list, (CharSequence) this.query);
    }
}
