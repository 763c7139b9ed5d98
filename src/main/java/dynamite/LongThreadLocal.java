/*
 * Thread-local whose per-thread starting value is a boxed Long zero.
 */
package dynamite;

public final class LongThreadLocal extends ThreadLocal {

    public LongThreadLocal() {
    }

    @Override
    public final Object initialValue() {
        return (long) 0;
    }
}
