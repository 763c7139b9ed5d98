/*
 * Stores the chosen quiz source as a string in the repository's SharedPreferences, inside a
 * coroutine body. The key is a string resource looked up through the repository's context. create
 * and invoke each build a new instance carrying the same repository and source string, bound to
 * the supplied continuation. invokeSuspend edits, puts and applies the value in one step and
 * returns Unit.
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

@DebugMetadata(c = "com.exampledev.xoftheday.data.PreferenceRepository$setPreferenceQuizSource$2", f = "PreferenceRepository.kt", l = {}, m = "invokeSuspend")
public final class SetQuizSourcePref extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreferenceRepository repository;
    // The string to store under the quiz source key. It is passed to every instance that create or
    // invoke makes.
    public final String source;

    public SetQuizSourcePref(PreferenceRepository preferenceRepository, String source, Continuation<? super SetQuizSourcePref> continuation) {
        super(2, (Continuation) continuation);
        this.repository = preferenceRepository;
        this.source = source;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SetQuizSourcePref(this.repository, this.source, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new SetQuizSourcePref(this.repository, this.source, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SharedPreferences sharedPreferences = this.repository.preferences;
        PreferenceRepository preferenceRepository = this.repository;
        String source = this.source;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        // With SharedPreferences, putting a null string acts like removing the key, so a null
        // source clears the stored entry.
        editor.putString(preferenceRepository.context.getString(R.string.PREF_QUIZ_SOURCE_KEY), source);
        // apply updates the in-memory value at once and queues the disk write, so this returns
        // before storage is updated.
        editor.apply();
        return Unit.INSTANCE;
    }
}
