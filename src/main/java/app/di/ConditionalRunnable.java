/*
 * Deferred action chosen by an integer kind. Kind 0 does nothing, and any other kind passes the
 * Boolean argument to the StateController target's update, with true as the second argument.
 */
package app.di;

import measurement.StateController;

public final class ConditionalRunnable implements Runnable {
    public final int kind;
    public final Object argument;
    public final Object target;

    public ConditionalRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                return;
            // The casts throw ClassCastException if the target or the argument has another type.
            default:
                ((StateController) this.target).update((Boolean) this.argument, true);
                return;
        }
    }
}
