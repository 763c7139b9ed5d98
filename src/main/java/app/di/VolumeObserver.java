/*
 * Reacts to content-change notifications by recomputing the music-stream volume as a fraction from
 * 0 to 1 and, only when it differs from lastVolume, storing it on the shared DeviceVolumeState and
 * sending it to the publisher of each active ad session. lastVolume starts at 0, so the first
 * non-zero reading is dispatched.
 */
package app.di;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

public final class VolumeObserver extends ContentObserver {

  public final Context context;
  public final AudioManager audioManager;
  public final DeviceVolumeState volumeListener;
  public float lastVolume;

  public VolumeObserver(Handler handler,
                        Context context,
                        AdWebView webView,
                        DeviceVolumeState volumeListener) {
    super(handler);

    this.context = context;
    this.audioManager =
      (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    this.volumeListener = volumeListener;
  }

  public final float currentVolume() {
    int oldVolume =
      audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    int maxVolume =
      audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

    float currentVolume;
    // Zero or negative readings give 0 instead of dividing; 7 of 15, for example, gives about
    // 0.467, and a reading above the maximum is capped at 1.
    if(maxVolume <= 0 || oldVolume <= 0)
      currentVolume = 0.0f;
    else
      currentVolume = (float)oldVolume / (float)maxVolume;

    if (currentVolume > 1.0f) {
      currentVolume = 1.0f;
    }

    return currentVolume;
  }

  public final void dispatchVolume() {
    DeviceVolumeState volumeListener = this.volumeListener;
    float volume = lastVolume;

      volumeListener.volume = volume;
      SessionRegistry registry = volumeListener.sessionRegistry;
      // The registry is resolved lazily to the global one and stored, so later dispatches reuse
      // it.
      if (registry == null) {
          registry = SessionRegistry.global;
          volumeListener.sessionRegistry = registry;
      }

      for (AdSession session : registry.activeSessions()) {
          SessionPublisher publisher = session.publisher;
          publisher.setDeviceVolume(volume);
      }
  }

  @Override
  public final void onChange(boolean selfChange) {
    super.onChange(selfChange);
    float currentVolume = currentVolume();
    float lastVolume = this.lastVolume;

    // Exact float comparison: repeated notifications without a real volume change send nothing.
    if (currentVolume != lastVolume) {
      this.lastVolume = currentVolume;
      dispatchVolume();
    }
  }
}
