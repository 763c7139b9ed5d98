/*
 * Adds a delta to the feel-good token count kept in the repository's SharedPreferences, inside a
 * coroutine body. It reads the current count, treating a missing key as 0, adds the captured delta
 * and writes the sum back under the same key with apply. create and invoke each make a new
 * instance that holds the same repository and delta and is bound to the given continuation.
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
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.exampledev.xoftheday.data.PreferenceRepository$updateFeelGoodTokensCount$2", f = "PreferenceRepository.kt", l = {}, m = "invokeSuspend")
public final class UpdateFeelGoodTokensCountPref extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreferenceRepository repository;
    // Amount added to the stored count. A negative value lowers it.
    public final int tokens;

    public UpdateFeelGoodTokensCountPref(PreferenceRepository preferenceRepository, int tokens, Continuation<? super UpdateFeelGoodTokensCountPref> continuation) {
        super(2, (Continuation) continuation);
        this.repository = preferenceRepository;
        this.tokens = tokens;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateFeelGoodTokensCountPref(this.repository, this.tokens, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new UpdateFeelGoodTokensCountPref(this.repository, this.tokens, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SharedPreferences sharedPreferences = this.repository.preferences;
        PreferenceRepository preferenceRepository = this.repository;
        // Starting from nothing, a delta of 5 stores 5, and a later delta of -2 leaves 3. The sum
        // is plain int addition, so it wraps past Integer.MAX_VALUE.
        int newCount = sharedPreferences.getInt(preferenceRepository.context.getString(R.string.PREF_FEEL_GOOD_TOKENS), 0) + this.tokens;
        PreferenceRepository targetRepository = this.repository;
        // The key is resolved again for the write, so the read and the write target the same
        // entry.
        SharedPreferences.Editor editor = targetRepository.preferences.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        editor.putInt(targetRepository.context.getString(R.string.PREF_FEEL_GOOD_TOKENS), newCount);
        // apply makes the new count visible to readers at once and queues the disk write, so Unit
        // is returned without waiting for storage.
        editor.apply();
        return Unit.INSTANCE;
    }
}
