/*
 * Coroutine body that stores the number of quiz questions as an int in the repository's
 * SharedPreferences. The key is a string resource resolved through the repository's context.
 * create and invoke each create a new instance with the same repository and count, bound to the
 * given continuation. invokeSuspend opens an editor, puts the count and applies it, then returns
 * Unit without suspending.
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

@DebugMetadata(c = "com.exampledev.xoftheday.data.PreferenceRepository$setPreferenceQuizNumberOfQues$2", f = "PreferenceRepository.kt", l = {}, m = "invokeSuspend")
public final class SetQuizNumOfQuesPref extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreferenceRepository repository;
    // The count to store. Any int is written as given, zero and negative values included, because
    // nothing here checks the range.
    public final int numberOfQuestions;

    public SetQuizNumOfQuesPref(PreferenceRepository preferenceRepository, int numberOfQuestions, Continuation<? super SetQuizNumOfQuesPref> continuation) {
        super(2, (Continuation) continuation);
        this.repository = preferenceRepository;
        this.numberOfQuestions = numberOfQuestions;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SetQuizNumOfQuesPref(this.repository, this.numberOfQuestions, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new SetQuizNumOfQuesPref(this.repository, this.numberOfQuestions, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SharedPreferences sharedPreferences = this.repository.preferences;
        PreferenceRepository preferenceRepository = this.repository;
        int numberOfQuestions = this.numberOfQuestions;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Throws at once if edit() returned null, before the count is put.
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        editor.putInt(preferenceRepository.context.getString(R.string.PREF_QUIZ_NUM_OF_QUES_KEY), numberOfQuestions);
        // apply makes the new count visible to readers of the same preferences straight away and
        // finishes the disk write asynchronously.
        editor.apply();
        return Unit.INSTANCE;
    }
}
