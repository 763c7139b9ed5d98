/*
 * Reads the bookmarked entity id for the daily history from SharedPreferences inside a coroutine
 * body and returns it boxed as an Integer. create and invoke each make a new instance that carries
 * the same repository and is bound to the given continuation. invokeSuspend reads directly and has
 * no suspension point.
 */
package app.repository;

import com.pellelio.countries.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.exampledev.xoftheday.data.PreferenceRepository$getPreferenceBookmarkedEntityIDDailyHistory$2", f = "PreferenceRepository.kt", l = {}, m = "invokeSuspend")
public final class GetBookmarkedEntityIdDailyHistoryPref extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreferenceRepository repository;

    public GetBookmarkedEntityIdDailyHistoryPref(PreferenceRepository preferenceRepository, Continuation<? super GetBookmarkedEntityIdDailyHistoryPref> continuation) {
        super(2, (Continuation) continuation);
        this.repository = preferenceRepository;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetBookmarkedEntityIdDailyHistoryPref(this.repository, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new GetBookmarkedEntityIdDailyHistoryPref(this.repository, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // When the key is absent the result is 1. A value of another type stored under this key
        // makes getInt throw ClassCastException.
        return Boxing.boxInt(this.repository.preferences.getInt(this.repository.context.getString(R.string.PREF_BOOKMARKED_ENTITY_ID_DAILY_HISTORY), 1));
    }
}
