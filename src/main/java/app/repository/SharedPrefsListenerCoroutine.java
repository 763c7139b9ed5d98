/*
 * Suspendable step run for one shared preference change. It compares the changed key with the
 * observed key. On a match it logs the key and the current thread name, then reads the value
 * through the stored callback with the preferences, key and default. It offers that value to the
 * send channel. Other keys do nothing. create copies every captured field into a fresh instance.
 */
package app.repository;

import android.content.SharedPreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KFunction;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.SendChannel;
import app.logging.Logger;

@DebugMetadata(c = "com.pellelio.xoftheday.data.PreferenceRepositoryKt$callBackFlowForIntSharedPreference$1$listener$1$1", f = "PreferenceRepository.kt", l = {}, m = "invokeSuspend")
public final class SharedPrefsListenerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String keyFilter;
    public final String changedKey;
    // Called as a Function3 taking preferences, key and default, such as SharedPrefsGetIntRef. A
    // callback of any other shape fails with ClassCastException when a matching key arrives.
    public final KFunction<Object> listenerCallback;
    public final SharedPreferences preferences;
    public final Object defaultValue;
    // The value read is sent to this channel after every matching change.
    public final SendChannel<Object> continuation;

    public SharedPrefsListenerCoroutine(String keyFilter, String changedKey, KFunction<Object> listenerCallback, SharedPreferences preferences, Object defaultValue, SendChannel<Object> continuation, Continuation<? super SharedPrefsListenerCoroutine> completion) {
        super(2, (Continuation) completion);
        this.keyFilter = keyFilter;
        this.changedKey = changedKey;
        this.listenerCallback = listenerCallback;
        this.preferences = preferences;
        this.defaultValue = defaultValue;
        this.continuation = continuation;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SharedPrefsListenerCoroutine(this.keyFilter, this.changedKey, this.listenerCallback, this.preferences, this.defaultValue, this.continuation, (Continuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Casts the scope and continuation, builds a fresh copy through create and runs it at once
        // with Unit as the incoming result.
        return ((SharedPrefsListenerCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Only the observed key is read again and sent on.
        if (Intrinsics.areEqual(this.keyFilter, this.changedKey)) {
            Logger.log(this.changedKey + ": Listener Called " + Thread.currentThread().getName());
            // offer returns at once instead of suspending. Its boolean result is ignored, so a
            // value the channel cannot accept at that moment is not sent.
            this.continuation.offer(((Function3) this.listenerCallback).invoke(this.preferences, this.changedKey, this.defaultValue));
        }
        return Unit.INSTANCE;
    }
}
