/*
 * Progress listener for a playback engine: start sends message 2 to the engine's handler, and
 * progress of 2000 or more sets the engine's reachedThreshold flag, which this listener never
 * clears.
 */
package app.di;

public final class StartupProgressListener implements ProgressListener {
    public final PlaybackEngine player;

    @Override
    public final void onStart() {
        ((MessageHandler) this.player.handler).sendEmptyMessage(2);
    }

    public final void onProgress(long j) {
        if (j >= 2000) {
            this.player.reachedThreshold = true;
        }
    }

    public StartupProgressListener(PlaybackEngine videoPlayer) {
        this.player = videoPlayer;
    }
}
