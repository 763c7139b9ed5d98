/*
 * Singleton function reference used as the QuizRepository creator. invoke casts its argument to
 * Context and calls the constructor with a null marker.
 */
package app.repository;

import android.content.Context;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class QuizRepositoryFactoryRef extends FunctionReferenceImpl implements Function1 {
    public static final QuizRepositoryFactoryRef INSTANCE = new QuizRepositoryFactoryRef();

    public QuizRepositoryFactoryRef() {
        super(1, QuizRepository.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        return new QuizRepository((Context) obj, null);
    }
}
