/*
 * Combine step that puts a chosen entity at the front: given the entity list and a target id, it
 * returns the list led by the entity whose id matches.
 */
package app.viewmodel;

import java.util.Iterator;
import java.util.List;

import app.repository.Entity;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import app.logging.Logger;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.pellelio.xoftheday.viewmodels.fragment.EntityFragmentViewModel$getSearchEntityFlow$1", f = "EntityFragmentViewModel.kt", l = {}, m = "invokeSuspend")
public final class EntitySearchFlowCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Object list;
    // Id to look for; it is compared against Entity.getId, and a null id never matches.
    public int targetId;

    public EntitySearchFlowCoroutine(Continuation<? super EntitySearchFlowCoroutine> continuation) {
        super(3, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // New instance per call; the second argument arrives boxed as a Number and is unboxed to
        // int.
        EntitySearchFlowCoroutine entitySearchFlowCoroutine = new EntitySearchFlowCoroutine((Continuation) obj3);
        entitySearchFlowCoroutine.list = (List) obj;
        entitySearchFlowCoroutine.targetId = ((Number) obj2).intValue();
        return entitySearchFlowCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List list = (List) this.list;
        int i = this.targetId;
        Logger.log("Flow Combine ID");
        Iterator it = list.iterator();
        // Linear search for the first entity whose id equals targetId; obj ends as null when none
        // matches.
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            Integer id = ((Entity) obj).getId();
            if (id != null && id.intValue() == i) {
                break;
            }
        }
        Entity entity = (Entity) obj;
        // With no match the list is returned untouched.
        if (entity == null) {
            return list;
        }
        // The match is prepended without being removed from its place, e.g. ids [1,2,3] with
        // target 2 give [2,1,2,3].
        return CollectionsKt.plus(CollectionsKt.listOf(entity), list);
    }
}
