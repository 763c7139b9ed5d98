/*
 * Suspendable query that returns the latest quiz review from the review DAO of the repository's
 * quiz database. create copies the captured repository into a fresh instance, and invokeSuspend
 * runs the query.
 */
package app.repository;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pellelio.xoftheday.data.QuizRepository$getLatestQuizReview$2", f = "QuizRepository.kt", l = {}, m = "invokeSuspend")
public final class LatestQuizReviewCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final QuizRepository quizRepository;

    public LatestQuizReviewCoroutine(QuizRepository quizRepository, Continuation<? super LatestQuizReviewCoroutine> completion) {
        super(2, (Continuation) completion);
        this.quizRepository = quizRepository;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The scope value is ignored; only the repository is copied, so each run starts from a
        // fresh instance.
        return (Continuation<Unit>) (Continuation) new LatestQuizReviewCoroutine(this.quizRepository, (Continuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Casts the scope and continuation, builds a fresh copy through create and runs it at once
        // with Unit as the incoming result.
        return ((LatestQuizReviewCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The DAO result is handed back unchanged as the coroutine's value, after any failed
        // incoming result has been rethrown.
        return this.quizRepository.database.quizReviewDao().getLatest();
    }
}
