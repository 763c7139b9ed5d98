/*
 * Singleton function reference used as a one-argument creator. invoke casts its argument to
 * Context and builds a new AppRepository, passing null as the second constructor argument.
 */
package app.repository;

import android.content.Context;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class QuizFactoryRef extends FunctionReferenceImpl implements Function1 {
    public static final QuizFactoryRef INSTANCE = new QuizFactoryRef();

    public QuizFactoryRef() {
        super(1, AppRepository.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        return new AppRepository((Context) obj, null);
    }
}
