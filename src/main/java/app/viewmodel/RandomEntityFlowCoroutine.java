/*
 * Combine step that resolves the selected entity from the entity list. A negative index means
 * nothing is selected yet, so it picks a random entity, stores its id in
 * RandomFragmentViewModel.selectedId and returns null; otherwise it returns the entity whose id
 * equals selectedId's current value.
 */
package app.viewmodel;

import java.util.Iterator;
import java.util.List;

import app.repository.Entity;
import kotlin.jvm.functions.Function3;
import kotlin.random.Random;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

@DebugMetadata(c = "com.pellelio.xoftheday.viewmodels.fragment.RandomFragmentViewModel$randomEntityFlow$1", f = "RandomFragmentViewModel.kt", l = {}, m = "invokeSuspend")
public final class RandomEntityFlowCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Object list;
    // Only its sign matters; the lookup below reads selectedId instead of this value.
    public int index;
    public final RandomFragmentViewModel viewModel;

    public RandomEntityFlowCoroutine(RandomFragmentViewModel viewModel, Continuation<? super RandomEntityFlowCoroutine> continuation) {
        super(3, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Fresh instance per call; the second argument is unboxed from Number to int.
        RandomEntityFlowCoroutine randomEntityFlowCoroutine = new RandomEntityFlowCoroutine(this.viewModel, (Continuation) obj3);
        randomEntityFlowCoroutine.list = (List) obj;
        randomEntityFlowCoroutine.index = ((Number) obj2).intValue();
        return randomEntityFlowCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List<Entity> list = (List) this.list;
        int i = this.index;
        RandomFragmentViewModel randomFragmentViewModel = this.viewModel;
        Entity entity = null;
        if (i < 0) {
            // No entity selected yet: pick a random one and emit nothing this round
            Integer randomId = ((Entity) CollectionsKt.random(list, Random.Default)).getId();
            Intrinsics.checkNotNull(randomId);
            // Example: with selectedId at -1, a random pick with id 7 sets selectedId to 7, and
            // this call returns null.
            randomFragmentViewModel.selectedId.setValue(randomId);
            return null;
        }
        Iterator<Entity> iterator = list.iterator();
        while (true) {
            if (iterator.hasNext()) {
                Entity next = iterator.next();
                Integer id = next.getId();
                RandomFragmentViewModel randomFragmentViewModel2 = this.viewModel;
                // Reads selectedId's value at this moment, not the index this call received.
                if (id != null && id.intValue() == ((Number) randomFragmentViewModel2.selectedId.getValue()).intValue()) {
                    entity = next;
                    break;
                }
            } else {
                break;
            }
        }
        // Fails if no entity in the list carries the selected id.
        Intrinsics.checkNotNull(entity);
        return entity;
    }
}
