/*
 * Wraps a Java annotation; a() returns the shared h0_2.a value whatever annotation is held.
 */
package app.reflect;

import java.lang.annotation.Annotation;

import oa.g0_2;
import oa.h0_2;

public final class ReflectAnnotationSource implements g0_2 {
    public final Annotation annotation;

    public ReflectAnnotationSource(Annotation annotation) {
        this.annotation = annotation;
    }

    @Override
    public h0_2 a() {
        return h0_2.a;
    }
}
