/*
 * Coroutine body that stores whether the pronunciation dialog should be shown, as a boolean in the
 * repository's SharedPreferences. The key is a string resource resolved through the repository's
 * context. create and invoke each make a new instance that carries the same repository and flag
 * and is bound to the given continuation. invokeSuspend opens an editor, puts the flag and applies
 * it, returning Unit without suspending.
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

@DebugMetadata(c = "com.exampledev.xoftheday.data.PreferenceRepository$setPreferencePronunciationDialog$2", f = "PreferenceRepository.kt", l = {}, m = "invokeSuspend")
public final class SetPronunciationDialogPref extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreferenceRepository repository;
    // The flag to be written. create and invoke copy it into each new instance, so the value
    // captured at construction is the one stored.
    public final boolean enabled;

    public SetPronunciationDialogPref(PreferenceRepository preferenceRepository, boolean enabled, Continuation<? super SetPronunciationDialogPref> continuation) {
        super(2, (Continuation) continuation);
        this.repository = preferenceRepository;
        this.enabled = enabled;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SetPronunciationDialogPref(this.repository, this.enabled, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new SetPronunciationDialogPref(this.repository, this.enabled, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SharedPreferences sharedPreferences = this.repository.preferences;
        PreferenceRepository preferenceRepository = this.repository;
        boolean enabled = this.enabled;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Throws at once if edit() returned null, before any put.
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        editor.putBoolean(preferenceRepository.context.getString(R.string.PREF_SHOW_PRONUNCIATION_DIALOG), enabled);
        // apply changes the in-memory values immediately and writes to disk in the background.
        // Readers of the same SharedPreferences see the new flag at once, while the disk write may
        // finish after this body returns.
        editor.apply();
        return Unit.INSTANCE;
    }
}
