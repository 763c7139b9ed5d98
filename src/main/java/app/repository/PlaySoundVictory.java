/*
 * Coroutine body that plays the sound loaded under victorySoundId from a SoundEffects holder and
 * yields the SoundPool stream id. invoke runs a fresh copy bound to the given continuation, and
 * create ignores its value argument.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.pellelio.xoftheday.data.SoundPool$playSoundVictory$2", f = "SoundPool.kt", l = {}, m = "invokeSuspend")
public final class PlaySoundVictory extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SoundEffects soundEffects;

    public PlaySoundVictory(SoundEffects soundEffects, Continuation<? super PlaySoundVictory> continuation) {
        super(2, (Continuation) continuation);
        this.soundEffects = soundEffects;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PlaySoundVictory(this.soundEffects, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new PlaySoundVictory(this.soundEffects, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // Plays at full left and right volume, with priority 1, no loop and normal rate. SoundPool
        // returns 0 when playback fails, so the boxed result is 0 in that case.
        return Integer.valueOf(this.soundEffects.soundPool.play(this.soundEffects.victorySoundId, 1.0f, 1.0f, 1, 0, 1.0f));
    }
}
