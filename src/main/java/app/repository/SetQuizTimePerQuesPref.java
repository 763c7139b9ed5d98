/*
 * Stores the quiz time allowed per question as an int in the repository's SharedPreferences,
 * inside a coroutine body. The key is a string resource looked up through the repository's
 * context. create and invoke each create a new instance with the same repository and time value,
 * bound to the supplied continuation. invokeSuspend opens an editor, puts the value and applies
 * it, then returns Unit.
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

@DebugMetadata(c = "com.exampledev.xoftheday.data.PreferenceRepository$setPreferenceQuizTimePerQues$2", f = "PreferenceRepository.kt", l = {}, m = "invokeSuspend")
public final class SetQuizTimePerQuesPref extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreferenceRepository repository;
    // The int written under the per-question time key. It is stored exactly as passed, with no
    // range check here, so zero or negative values are kept too.
    public final int timePerQuestion;

    public SetQuizTimePerQuesPref(PreferenceRepository preferenceRepository, int timePerQuestion, Continuation<? super SetQuizTimePerQuesPref> continuation) {
        super(2, (Continuation) continuation);
        this.repository = preferenceRepository;
        this.timePerQuestion = timePerQuestion;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SetQuizTimePerQuesPref(this.repository, this.timePerQuestion, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new SetQuizTimePerQuesPref(this.repository, this.timePerQuestion, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SharedPreferences sharedPreferences = this.repository.preferences;
        PreferenceRepository preferenceRepository = this.repository;
        int timePerQuestion = this.timePerQuestion;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Throws at once when edit() returned null, before the value is put.
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        editor.putInt(preferenceRepository.context.getString(R.string.PREF_QUIZ_TIME_PER_QUES_KEY), timePerQuestion);
        // apply makes the value readable from these preferences immediately and completes the disk
        // write asynchronously.
        editor.apply();
        return Unit.INSTANCE;
    }
}
