/*
 * Constructor reference that builds a new PreferenceRepository from a Context. The Companion holds
 * its single INSTANCE.
 */
package app.repository;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class PreferenceRepositoryFactory extends FunctionReferenceImpl implements Function1 {
    public static final PreferenceRepositoryFactory INSTANCE = new PreferenceRepositoryFactory();

    public PreferenceRepositoryFactory() {
        super(1, PreferenceRepository.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
    }

    @Override
    public Object invoke(Object p0) {
        // The argument must be a non-null Context. Anything else fails the cast or the null check
        // before a repository is built.
        Context context = (Context) p0;
        Intrinsics.checkNotNullParameter(context, "p0");
        return new PreferenceRepository(context, null);
    }
}
