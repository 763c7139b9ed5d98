/*
 * Coroutine body that plays the wrong-answer sound through the SoundPool held by a SoundEffects
 * instance. SoundEffects.playSoundWrong runs it with withContext on Dispatchers.Default. The
 * stream id that SoundPool.play returns comes back boxed as an Integer.
 */
package app.repository;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.exampledev.xoftheday.data.SoundPool$playSoundWrong$2", f = "SoundPool.kt", l = {}, m = "invokeSuspend")
public final class PlayWrongSoundTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SoundEffects soundEffects;

    public PlayWrongSoundTask(SoundEffects soundEffects, Continuation<? super PlayWrongSoundTask> continuation) {
        super(2, (Continuation) continuation);
        this.soundEffects = soundEffects;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PlayWrongSoundTask(this.soundEffects, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new PlayWrongSoundTask(this.soundEffects, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The arguments are full left and right volume, priority 1, loop 0 for a single play and
        // rate 1.0 for normal speed. play returns 0 when no stream starts.
        return Boxing.boxInt(this.soundEffects.soundPool.play(this.soundEffects.wrongSoundId, 1.0f, 1.0f, 1, 0, 1.0f));
    }
}
