/*
 * Saves whether a sound plays when a quiz answer is picked, as a boolean in the repository's
 * SharedPreferences, inside a coroutine body. The key is a string resource looked up through the
 * repository's context. create and invoke each build a new instance holding the same repository
 * and flag, bound to the supplied continuation. invokeSuspend edits, puts and applies in one pass
 * and returns Unit.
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

@DebugMetadata(c = "com.exampledev.xoftheday.data.PreferenceRepository$setPreferenceQuizAnswerPickSound$2", f = "PreferenceRepository.kt", l = {}, m = "invokeSuspend")
public final class SetQuizAnswerPickSoundPref extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreferenceRepository repository;
    // Value stored under the answer-sound key. It is carried unchanged into every instance that
    // create or invoke builds.
    public final boolean enabled;

    public SetQuizAnswerPickSoundPref(PreferenceRepository preferenceRepository, boolean enabled, Continuation<? super SetQuizAnswerPickSoundPref> continuation) {
        super(2, (Continuation) continuation);
        this.repository = preferenceRepository;
        this.enabled = enabled;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SetQuizAnswerPickSoundPref(this.repository, this.enabled, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new SetQuizAnswerPickSoundPref(this.repository, this.enabled, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SharedPreferences sharedPreferences = this.repository.preferences;
        PreferenceRepository preferenceRepository = this.repository;
        boolean enabled = this.enabled;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stops with an exception if edit() produced null, so the put below never runs on a null
        // editor.
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        editor.putBoolean(preferenceRepository.context.getString(R.string.PREF_QUIZ_PLAY_ANSWER_KEY), enabled);
        // apply returns before the disk write completes, although later reads of these preferences
        // already see the new value. No success result is reported back.
        editor.apply();
        return Unit.INSTANCE;
    }
}
