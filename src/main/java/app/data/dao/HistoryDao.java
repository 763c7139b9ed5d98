package app.data.dao;

import java.util.List;

import app.model.QuizReview;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Suspending calls take a continuation; observeAll returns a flow, and getLatest returns directly
 * and blocks its caller.
 */
public interface HistoryDao {

    Object countReviews(Continuation<? super Long> continuation);

    Flow<List<QuizReview>> observeAll();

    QuizReview getLatest();

    Object deleteAll(Continuation<? super Unit> continuation);

    Object insert(QuizReview item, Continuation<? super Unit> continuation);
}
