/*
 * Keeps the module data and the reflection class finder given at construction in two final fields.
 */
package app.reflect;

public final class ComponentsHolder {
    public final ub.h_2 moduleData;
    public final ka.h_2 reflectionClassFinder;

    public ComponentsHolder(ub.h_2 moduleData, ka.h_2 reflectionClassFinder, ba.f_2 marker) {
        this.moduleData = moduleData;
        this.reflectionClassFinder = reflectionClassFinder;
    }
}
