/*
 * Coroutine job that stores an entity id under the daily history bookmark key in the repository's
 * preferences. PreferenceRepository.setBookmarkedEntityIdDailyHistory runs it on Dispatchers.IO.
 * invoke builds a fresh copy for the given continuation and runs it at once.
 */
package app.repository;

import android.content.SharedPreferences;

import com.pellelio.countries.R;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.pellelio.xoftheday.data.PreferenceRepository$setPreferenceBookmarkedEntityIDDailyHistory$2", f = "PreferenceRepository.kt", l = {}, m = "invokeSuspend")
public final class SetBookmarkedEntityIdDailyHistory extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreferenceRepository repository;
    // Written exactly as given, with no range check, so any int, including a negative one, is
    // stored.
    public final int entityId;

    public SetBookmarkedEntityIdDailyHistory(PreferenceRepository repository, int entityId, Continuation<? super SetBookmarkedEntityIdDailyHistory> continuation) {
        super(2, (Continuation) continuation);
        this.repository = repository;
        this.entityId = entityId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SetBookmarkedEntityIdDailyHistory(this.repository, this.entityId, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new SetBookmarkedEntityIdDailyHistory(this.repository, this.entityId, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        SharedPreferences defaultPref = this.repository.preferences;
        int toInt = this.entityId;
        SharedPreferences.Editor editor = defaultPref.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        // The key is resolved from a string resource on each run through the repository's context.
        editor.putInt(this.repository.context.getString(R.string.PREF_BOOKMARKED_ENTITY_ID_DAILY_HISTORY), toInt);
        // apply queues the disk write and returns at once, so the job can finish, and the caller
        // resume, before the value reaches disk. Reads from the same SharedPreferences see the new
        // value immediately.
        editor.apply();
        return Unit.INSTANCE;
    }
}
