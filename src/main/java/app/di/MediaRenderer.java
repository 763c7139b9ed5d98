/*
 * Contract for a media renderer. It is set up through enable, enableWithStream or start with
 * formats and a stream, and advanced by render with a position and an elapsed real time. It is
 * torn down with stop, disable and reset. Callers can query its state, readiness, end state, read
 * position and track type, and it also accepts messages as a MessageTarget.
 */
package app.di;

import com.google.android.gms.internal.ads.zzgg;
import com.google.android.gms.internal.ads.zznc;

public interface MediaRenderer extends MessageTarget {

    void disable();

    void enable();

    String getName();

    boolean isEnded();

    boolean isReady();

    void maybeThrowStreamError();

    boolean hasReadStreamToEnd();

    int getState();

    long getReadingPositionUs();

    void render(long positionUs, long elapsedRealtimeUs) throws zzgg;

    void setIndex(int index);

    void setCurrentStreamFinal(long positionUs) throws zzgg;

    RendererInfo getStreamFormats();

    StreamHandle getStream();

    void setPlaybackSpeed(float speed, float targetPlaybackSpeed)
            throws zzgg;

    MediaStream getStreamOffsets();

    void maybeThrowError() throws zznc;

    void start(Format[] formats, MediaStream stream, long startPositionUs, long offsetUs);

    void stop();

    int getTrackType();

    void enableWithStream(RendererConfig configuration, Format[] formats, MediaStream stream,
                          long positionUs, boolean joining, boolean mayRenderStartOfStream,
                          long startPositionUs, long offsetUs) throws zzgg;

    boolean isCurrentStreamFinal();

    void reset();

}
