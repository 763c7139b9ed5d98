/*
 * Suspendable task that clears a boolean flag in the repository's shared preferences, under a key
 * taken from string resources. create copies the captured repository into a fresh instance, and
 * invokeSuspend does the write and returns Unit.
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

@DebugMetadata(c = "com.pellelio.xoftheday.data.PreferenceRepository$setFirstTimeDailyHistoryList$2", f = "PreferenceRepository.kt", l = {}, m = "invokeSuspend")
public final class FirstTimeHistoryListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreferenceRepository repository;

    public FirstTimeHistoryListCoroutine(PreferenceRepository repository, Continuation<? super FirstTimeHistoryListCoroutine> completion) {
        super(2, (Continuation) completion);
        this.repository = repository;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new FirstTimeHistoryListCoroutine(this.repository, (Continuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Casts the scope and continuation, builds a fresh copy through create and runs it at once
        // with Unit as the incoming result.
        return ((FirstTimeHistoryListCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed incoming result before the preferences are edited.
        ResultKt.throwOnFailure(result);
        SharedPreferences preferences = this.repository.preferences;
        SharedPreferences.Editor editor = preferences.edit();
        // The value written is the constant false and no input is taken, so running this more than
        // once leaves the same stored value.
        editor.putBoolean(this.repository.context.getString(R.string.PREF_FIRST_TIME_DAILY_HISTORY_LIST_KEY), false);
        // apply returns without waiting for the disk write; the in-memory value changes at once.
        editor.apply();
        return Unit.INSTANCE;
    }
}
