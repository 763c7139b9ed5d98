/*
 * Reads the auto-update flag from the repository's SharedPreferences inside a coroutine body and
 * returns it boxed as a Boolean. The key is a string resource resolved through the repository's
 * context. create and invoke each build a fresh instance that holds the same repository and is
 * bound to the given continuation. invokeSuspend reads the value without suspending.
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

@DebugMetadata(c = "com.exampledev.xoftheday.data.PreferenceRepository$getPreferenceAutoUpdate$2", f = "PreferenceRepository.kt", l = {}, m = "invokeSuspend")
public final class GetAutoUpdatePref extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreferenceRepository repository;

    public GetAutoUpdatePref(PreferenceRepository preferenceRepository, Continuation<? super GetAutoUpdatePref> continuation) {
        super(2, (Continuation) continuation);
        this.repository = preferenceRepository;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetAutoUpdatePref(this.repository, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new GetAutoUpdatePref(this.repository, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the value resumed into this body is a failure, this rethrows it and no read happens.
        ResultKt.throwOnFailure(result);
        SharedPreferences sharedPreferences = this.repository.preferences;
        PreferenceRepository preferenceRepository = this.repository;
        // getBoolean returns true when the key is absent, so auto-update counts as on until false
        // is stored under the key.
        return Boxing.boxBoolean(sharedPreferences.getBoolean(preferenceRepository.context.getString(R.string.PREF_AUTO_UPDATE_KEY), true));
    }
}
