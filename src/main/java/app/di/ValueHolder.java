/*
 * Immutable holder for one Payload reference, set at construction.
 */
package app.di;

public final class ValueHolder {
    public final Payload value;

    public ValueHolder(Payload value) {
        this.value = value;
    }
}
