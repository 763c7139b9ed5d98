/*
 * Singleton function reference used as a one-argument creator. invoke casts its argument to
 * Context and builds a new EntityRepository, passing null as the second constructor argument.
 */
package app.repository;

import android.content.Context;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class RepositoryFactoryRef extends FunctionReferenceImpl implements Function1 {
    public static final RepositoryFactoryRef INSTANCE = new RepositoryFactoryRef();

    public RepositoryFactoryRef() {
        super(1, EntityRepository.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        return new EntityRepository((Context) obj, null);
    }
}
