/*
 * Owns one SoundPool with four preloaded sound effects and plays them on request inside
 * coroutines. The constructor builds the pool for game sound effects, loads four raw resources and
 * keeps the sound ids that load returns. Each play method hands a coroutine body to withContext on
 * the default dispatcher. PlayWrongSoundTask, for example, reads soundPool and wrongSoundId from
 * this object to start playback.
 */
package app.repository;

import android.app.Application;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.pellelio.countries.R;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class SoundEffects {
    /**
     * Shared with the coroutine bodies, which call play on it directly. It is built once in the
     * constructor and never replaced.
     */
    public final SoundPool soundPool;
    /**
     * Each of these four ids is the value SoundPool.load returned for one raw resource, and each
     * is only valid for this pool.
     */
    public final int tickSoundId;
    public final int correctSoundId;
    public final int wrongSoundId;
    public final int victorySoundId;

    public SoundEffects(Application application) {
        // Throws at once if the application is null, before any pool is built.
        Intrinsics.checkNotNullParameter(application, "application");
        // At most 8 streams play at once, as game sound effects.
        SoundPool builtPool = new SoundPool.Builder().setMaxStreams(8).setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).build();
        Intrinsics.checkNotNullExpressionValue(builtPool, "Builder().setMaxStreams(…build()\n        ).build()");
        this.soundPool = builtPool;
        // load returns an id immediately while decoding goes on in the background, so a play
        // request made right after construction may start no stream.
        this.tickSoundId = this.soundPool.load(application, R.raw.tick, 1);
        this.correctSoundId = this.soundPool.load(application, R.raw.correcto, 1);
        this.wrongSoundId = this.soundPool.load(application, R.raw.wrong, 1);
        this.victorySoundId = this.soundPool.load(application, R.raw.victory, 1);
    }

    // Each sound plays on Dispatchers.Default; the result is SoundPool's stream id.

    public final Object playSoundTick(Continuation<? super Integer> continuation) {
        return BuildersKt.withContext(Dispatchers.getDefault(), new PlaySoundTick(this, null), continuation);
    }

    public final Object playSoundCorrect(Continuation<? super Integer> continuation) {
        return BuildersKt.withContext(Dispatchers.getDefault(), new PlaySoundCorrect(this, null), continuation);
    }

    public final Object playSoundWrong(Continuation<? super Integer> continuation) {
        return BuildersKt.withContext(Dispatchers.getDefault(), new PlayWrongSoundTask(this, null), continuation);
    }

    public final Object playSoundVictory(Continuation<? super Integer> continuation) {
        return BuildersKt.withContext(Dispatchers.getDefault(), new PlaySoundVictory(this, null), continuation);
    }
}
