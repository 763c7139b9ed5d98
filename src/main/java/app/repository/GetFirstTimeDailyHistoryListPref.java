/*
 * Coroutine body that reports whether the daily history list is being shown for the first time,
 * read as a boolean from the repository's SharedPreferences and boxed. The key is a string
 * resource resolved through the repository's context. create and invoke both produce a new
 * instance bound to the given continuation, and invokeSuspend returns the value without
 * suspending.
 */
package app.repository;

import android.content.SharedPreferences;

import com.pellelio.countries.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.exampledev.xoftheday.data.PreferenceRepository$getIfFirstTimeDailyHistoryList$2", f = "PreferenceRepository.kt", l = {}, m = "invokeSuspend")
public final class GetFirstTimeDailyHistoryListPref extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreferenceRepository repository;

    public GetFirstTimeDailyHistoryListPref(PreferenceRepository preferenceRepository, Continuation<? super GetFirstTimeDailyHistoryListPref> continuation) {
        super(2, (Continuation) continuation);
        this.repository = preferenceRepository;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetFirstTimeDailyHistoryListPref(this.repository, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new GetFirstTimeDailyHistoryListPref(this.repository, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown here, before the preferences are touched.
        ResultKt.throwOnFailure(result);
        SharedPreferences sharedPreferences = this.repository.preferences;
        PreferenceRepository preferenceRepository = this.repository;
        // A missing key yields true, so the first-time state holds until false is stored under
        // this key.
        return Boxing.boxBoolean(sharedPreferences.getBoolean(preferenceRepository.context.getString(R.string.PREF_FIRST_TIME_DAILY_HISTORY_LIST_KEY), true));
    }
}
