/*
 * A suspend lambda for PostQuizFragment that asks Play Core's ReviewManager for a review flow and,
 * when that request succeeds, launches the flow over the fragment's activity. create and invoke
 * each build a fresh instance bound to the same fragment, and that instance runs invokeSuspend.
 * invokeSuspend returns Unit at once without waiting; the request's result arrives later on the
 * completion listener, and a failed request is dropped.
 */
package app.ui;

import android.app.Activity;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.pellelio.xoftheday.fragments.PostQuizFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The first post-quiz action: asks Play Core for the in-app review of the app, shown over the
 * quiz activity once the request succeeds.
 */
public final class PostQuizActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PostQuizFragment fragment;

    public PostQuizActionCoroutine(PostQuizFragment fragment, Continuation<? super PostQuizActionCoroutine> continuation) {
        // Arity 2 matches Function2, whose two arguments are the scope and the continuation.
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PostQuizActionCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new PostQuizActionCoroutine(this.fragment, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure passed in as the resume value is rethrown before any work starts.
        ResultKt.throwOnFailure(result);
        Activity activity = this.fragment.requireActivity();
        ReviewManager manager = ReviewManagerFactory.create(activity);
        // The activity is captured before the request, so the later launch uses the activity the
        // coroutine started with.
        manager.requestReviewFlow().addOnCompleteListener(request -> {
            if (request.isSuccessful()) {
                manager.launchReviewFlow(activity, request.getResult());
            }
        });
        return Unit.INSTANCE;
    }
}
