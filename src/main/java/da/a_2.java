/*
 * Holds one value in field a, returning it from b and replacing it in the setter a only when c
 * approves the change. Here c accepts every change, and a subclass can override it to reject one
 * and keep the old value.
 */
package da;

import ba.m_2;

import ha.j_2;

public abstract class a_2<V> implements b_2<Object, V> {
    public V a;

    public a_2(V initialValue) {
        a = initialValue;
    }

    @Override
    public void a(Object thisRef, j_2<?> property, V newValue) {
        m_2.e(property, "property");
        if (!c(property, a, newValue)) {
            return;
        }
        a = newValue;
    }

    @Override
    public V b(Object thisRef, j_2<?> property) {
        m_2.e(property, "property");
        return a;
    }

    public boolean c(j_2<?> property, V oldValue, V newValue) {
        return true;
    }
}
