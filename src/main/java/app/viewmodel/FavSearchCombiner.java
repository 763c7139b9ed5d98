/*
 * Combine step for the favourites search: given the current entity list and query text, it returns
 * the entities whose word matches the query, ignoring case.
 */
package app.viewmodel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function3;
import app.repository.Entity;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlin.coroutines.Continuation;
import app.logging.Logger;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

@DebugMetadata(c = "com.pellelio.xoftheday.viewmodels.fragment.FavFragmentViewModel$getSearchEntityLiveData$2", f = "FavFragmentViewModel.kt", l = {}, m = "invokeSuspend")
public final class FavSearchCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // Per-call inputs written by invoke: the entity List and the query CharSequence.
    public Object list;
    public Object query;
    public final FavFragmentViewModel viewModel;

    public FavSearchCombiner(FavFragmentViewModel viewModel, Continuation<? super FavSearchCombiner> continuation) {
        super(3, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // A new instance per emission pair keeps one call's inputs from leaking into another.
        FavSearchCombiner favSearchCombiner = new FavSearchCombiner(this.viewModel, (Continuation) obj3);
        favSearchCombiner.list = (List) obj;
        favSearchCombiner.query = (CharSequence) obj2;
        return favSearchCombiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List<Entity> list = (List) this.list;
        CharSequence charSequence = (CharSequence) this.query;
        Logger.log("Combine search text");
        ArrayList arrayList = new ArrayList();
        for (Entity entity : list) {
            // Case-insensitive substring test, e.g. query "an" keeps "Banana" and "ANT" but not
            // "Apple".
            if (StringsKt.contains(entity.getWord(), charSequence, true)) {
                arrayList.add(entity);
            }
        }
        // When no word contains the query, a second pass keeps words that start with it, also
        // ignoring case.
        if (arrayList.isEmpty()) {
            arrayList = new ArrayList();
            for (Entity entity2 : list) {
                if (StringsKt.startsWith(entity2.getWord(), charSequence, true)) {
                    arrayList.add(entity2);
                }
            }
        }
        // Order follows the input list, and each matching entity appears once.
        return arrayList;
    }
}
