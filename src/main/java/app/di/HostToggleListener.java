/*
 * Forwards toggle events to a ToggleHost: true calls host.activate(), false passes the host to the
 * static ToggleHost.deactivate.
 */
package app.di;

public final class HostToggleListener implements ToggleListener {
    public final ToggleHost host;

    @Override // app.di.ToggleListener
    public final void onToggle(boolean enabled) {
        if (enabled) {
            this.host.activate();
        } else {
            ToggleHost.deactivate(this.host);
        }
    }

    public HostToggleListener(ToggleHost host) {
        this.host = host;
    }
}
