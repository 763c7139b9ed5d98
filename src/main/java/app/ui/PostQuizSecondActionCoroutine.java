/*
 * A suspend lambda for PostQuizFragment that builds a share text from the quiz in hand on the
 * fragment's view model and sends it through the system chooser. As with the first action, create
 * and invoke each build a new instance for the same fragment, and invokeSuspend does all the work
 * without suspending.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;

import app.model.QuizReview;

import com.pellelio.countries.R;
import com.pellelio.xoftheday.fragments.PostQuizFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The second post-quiz action: shares the score of the quiz in hand as text through the system
 * chooser.
 */
public final class PostQuizSecondActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PostQuizFragment fragment;

    public PostQuizSecondActionCoroutine(PostQuizFragment fragment, Continuation<? super PostQuizSecondActionCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PostQuizSecondActionCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new PostQuizSecondActionCoroutine(this.fragment, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure passed in as the resume value is rethrown before the quiz is read.
        ResultKt.throwOnFailure(result);
        Activity activity = this.fragment.requireActivity();
        // The score screen only offers this once the quiz in hand is loaded.
        QuizReview quiz = this.fragment.getViewModel().selectedEntity;
        // The score is formatted as the score over the question count, so 7 right out of 10 gives
        // "7 / 10" inside MESSAGE_YOU_SCORED.
        String text = activity.getString(R.string.MESSAGE_YOU_SCORED, quiz.score + " / " + quiz.numberOfQuestions);
        // Sending plain text in EXTRA_TEXT lets any app that accepts text appear in the chooser.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // A null chooser title leaves the system's default title; starting from the activity keeps
        // the chooser in its task.
        activity.startActivity(Intent.createChooser(intent, null));
        return Unit.INSTANCE;
    }
}
