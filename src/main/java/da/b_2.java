/*
 * Two-method contract: a stores a value and b returns one, and each is given a receiver and a j_2
 * property.
 */
package da;

import ha.j_2;

public interface b_2<T, V> {
    void a(T thisRef, j_2<?> property, V value);

    V b(T thisRef, j_2<?> property);
}
