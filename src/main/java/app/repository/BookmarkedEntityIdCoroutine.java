/*
 * Suspendable task that stores one int, the entity id captured at construction, in the
 * repository's shared preferences under a key read from string resources. The coroutine machinery
 * calls create to copy the captured repository and id into a fresh instance, then invokeSuspend
 * performs the write and returns Unit.
 */
package app.repository;

import android.content.SharedPreferences;
import com.pellelio.countries.R;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pellelio.xoftheday.data.PreferenceRepository$setPreferenceBookmarkedEntityID$2", f = "PreferenceRepository.kt", l = {}, m = "invokeSuspend")
public final class BookmarkedEntityIdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int entityId;
    public final PreferenceRepository repository;

    public BookmarkedEntityIdCoroutine(PreferenceRepository repository, int entityId, Continuation<? super BookmarkedEntityIdCoroutine> completion) {
        super(2, (Continuation) completion);
        this.repository = repository;
        this.entityId = entityId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new BookmarkedEntityIdCoroutine(this.repository, this.entityId, (Continuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Casts the scope and continuation, builds a fresh copy through create and runs it at once
        // with Unit as the incoming result.
        return ((BookmarkedEntityIdCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed incoming result is rethrown here, before any preference is touched.
        ResultKt.throwOnFailure(result);
        SharedPreferences preferences = this.repository.preferences;
        int it = this.entityId;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(this.repository.context.getString(R.string.PREF_BOOKMARKED_ENTITY_ID), it);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // this returns without waiting for the disk write. A later call with another id overwrites
        // the stored one.
        editor.apply();
        return Unit.INSTANCE;
    }
}
