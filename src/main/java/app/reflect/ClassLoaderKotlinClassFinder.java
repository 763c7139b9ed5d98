/*
 * Resolves class ids and Java class handles to loaded classes through a given ClassLoader. Each
 * lookup returns c_2.a of the class, or null when nothing is found.
 */
package app.reflect;

import ab.g_2;

import cb.l_2;
import cb.m_2;

import jb.a_2;
import jb.b_2;

import app.reflect.c_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ClassLoaderKotlinClassFinder implements l_2 {
    public final ClassLoader classLoader;

    public ClassLoaderKotlinClassFinder(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    @Override
    public m_2 b(a_2 classId) {
        String relativeName = classId.b.a.a;
        Intrinsics.b(relativeName, "relativeClassName.asString()");
        String className = StringsKt.n(relativeName, '.', '$', false, 4);
        b_2 packageFqName = classId.a;
        Intrinsics.b(packageFqName, "packageFqName");
        if (!packageFqName.b()) {
            // Joins the package's string form, a dot and className; this step is skipped when
            // packageFqName.b() is true.
            className = classId.a + "." + className;
        }
        Class foundClass = androidx.databinding.a_2.e(this.classLoader, className);
        if (foundClass != null) {
            return c_2.a(foundClass);
        }
        return null;
    }

    @Override
    public m_2 a(g_2 javaClass) {
        Class foundClass;
        Intrinsics.f(javaClass, "javaClass");
        b_2 fqName = javaClass.f();
        // Returns null if the fully qualified name is null, its string is null, or the class
        // loader lookup gives null. The assignment inside the condition runs only once both null
        // checks pass.
        if (!(fqName == null || fqName.a.a == null || (foundClass = androidx.databinding.a_2.e(this.classLoader, fqName.a.a)) == null)) {
            return c_2.a(foundClass);
        }
        return null;
    }
}
