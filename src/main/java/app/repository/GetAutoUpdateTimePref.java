/*
 * Reads the stored auto-update time as a count of minutes from SharedPreferences and wraps it in a
 * TimeOfDay, which splits it into whole hours and leftover minutes. The key is a string resource
 * resolved through the repository's context. create and invoke build fresh instances tied to the
 * given continuation, and invokeSuspend finishes without suspending.
 */
package app.repository;

import com.pellelio.countries.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.exampledev.xoftheday.data.PreferenceRepository$getPreferenceAutoUpdateTime$2", f = "PreferenceRepository.kt", l = {}, m = "invokeSuspend")
public final class GetAutoUpdateTimePref extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreferenceRepository repository;

    public GetAutoUpdateTimePref(PreferenceRepository preferenceRepository, Continuation<? super GetAutoUpdateTimePref> continuation) {
        super(2, (Continuation) continuation);
        this.repository = preferenceRepository;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetAutoUpdateTimePref(this.repository, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new GetAutoUpdateTimePref(this.repository, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // This rethrows a failed resume value before any read. A stored 75 becomes 1 hour and 15
        // minutes through TimeOfDay's division and remainder by 60, and a negative count such as
        // -30 gives 0 hours and -30 minutes.
        ResultKt.throwOnFailure(result);
        // Default of 660 minutes is 11:00.
        return new TimeOfDay(this.repository.preferences.getInt(this.repository.context.getString(R.string.PREF_AUTO_UPDATE_TIME_KEY), 660));
    }
}
