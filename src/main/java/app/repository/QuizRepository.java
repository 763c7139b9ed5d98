/*
 * Process-wide quiz repository. Its Companion is a SingletonHolder whose creator builds a
 * QuizRepository from a Context, so getInstance and getOrCreate return the same object after the
 * first call. The constructor fetches the database instance and keeps a Flow of all reviews
 * observed from the review DAO.
 */
package app.repository;

import android.content.Context;
import com.pellelio.xoftheday.data.database.QuizDatabase;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.flow.Flow;
import app.model.QuizReview;

public final class QuizRepository {
    public static final QuizRepository.Companion COMPANION = new QuizRepository.Companion((DefaultConstructorMarker) null);
    public final QuizDatabase database;
    public final Flow<List<QuizReview>> latestReviews;

    /**
     * Runs once, inside the holder's lock. A Context passed on later calls is ignored, because the
     * instance is already cached.
     */
    public QuizRepository(Context context, DefaultConstructorMarker constructorMarker) {
        this.database = QuizDatabase.companion.getInstance(context);
        this.latestReviews = this.database.quizReviewDao().observeAll();
    }

    public static QuizRepository getInstance(Context context) {
        return COMPANION.getOrCreate(context);
    }

    public static QuizRepository getOrCreate(Context context) {
        return COMPANION.getOrCreate(context);
    }

    public static final class Companion extends SingletonHolder<QuizRepository, Context> {
        public Companion(DefaultConstructorMarker constructorMarker) {
            super((Function1) QuizRepositoryFactoryRef.INSTANCE);
        }
    }
}
