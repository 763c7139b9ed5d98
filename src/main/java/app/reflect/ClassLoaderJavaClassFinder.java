/*
 * Finds classes through a given ClassLoader. b builds a class name from the class id's relative
 * name, combines it with the package part unless packageFqName.b() is true, and looks it up with
 * the stored class loader. It wraps a found class in q_2 or returns null when nothing is found. c
 * wraps the name it receives in a new b0_2, and a returns null for every package.
 */
package app.reflect;

import ab.g_2;
import ab.t_2;

import gc.b0_2;
import gc.q_2;

import java.util.Set;

import jb.a_2;
import jb.b_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import ta.n_2;

public final class ClassLoaderJavaClassFinder implements n_2 {
    public final ClassLoader classLoader;

    public ClassLoaderJavaClassFinder(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    @Override
    public t_2 c(b_2 fqName) {
        Intrinsics.f(fqName, "fqName");
        return new b0_2(fqName);
    }

    @Override
    public g_2 b(a_2 classId) {
        b_2 packageFqName = classId.a;
        String relativeName = classId.b.a.a;
        Intrinsics.b(relativeName, "classId.relativeClassName.asString()");
        String className = StringsKt.n(relativeName, '.', '$', false, 4);
        Intrinsics.b(packageFqName, "packageFqName");
        // The package part is combined with className only when packageFqName.b() is false.
        if (!packageFqName.b()) {
            className = i.a_2.b(new StringBuilder(), packageFqName.a.a, ".", className);
        }
        Class<?> foundClass = androidx.databinding.a_2.e(this.classLoader, className);
        if (foundClass != null) {
            return new q_2(foundClass);
        }
        return null;
    }

    @Override
    public Set<String> a(b_2 packageFqName) {
        Intrinsics.f(packageFqName, "packageFqName");
        return null;
    }
}
