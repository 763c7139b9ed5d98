/*
 * Runnable that hides the host's current overlay view, if there is one; 4 is View.INVISIBLE, so
 * the view keeps its layout space.
 */
package app.di;

public final class ViewHider implements Runnable {
    public final OverlayHost store;

    public ViewHider(OverlayHost host) {
        this.store = host;
    }

    @Override
    public final void run() {
        Overlay overlay = this.store.overlay;
        if (overlay != null) {
            ((OverlayImpl) overlay).view.setVisibility(4);
        }
    }
}
