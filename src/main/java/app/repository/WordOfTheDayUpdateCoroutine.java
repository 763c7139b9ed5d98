/*
 * Suspendable read of the stored last update value for the word-of-the-day id, as a long. create
 * copies the captured repository into a fresh instance, and invokeSuspend reads it from shared
 * preferences and returns it boxed.
 */
package app.repository;

import com.pellelio.countries.R;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pellelio.xoftheday.data.PreferenceRepository$getWordOfTheDayIDLastUpdate$2", f = "PreferenceRepository.kt", l = {}, m = "invokeSuspend")
public final class WordOfTheDayUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreferenceRepository repository;

    public WordOfTheDayUpdateCoroutine(PreferenceRepository repository, Continuation<? super WordOfTheDayUpdateCoroutine> completion) {
        super(2, (Continuation) completion);
        this.repository = repository;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new WordOfTheDayUpdateCoroutine(this.repository, (Continuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Casts the scope and continuation, builds a fresh copy through create and runs it at once
        // with Unit as the incoming result.
        return ((WordOfTheDayUpdateCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A missing key yields 0. The long is boxed, because the coroutine returns Object.
        return new Long(this.repository.preferences.getLong(this.repository.context.getString(R.string.PREF_WORD_OF_THE_DAY_ID_LAST_UPDATE), 0));
    }
}
