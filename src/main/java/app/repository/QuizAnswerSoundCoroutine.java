/*
 * Suspendable read of the boolean preference for playing a sound when a quiz answer is picked.
 * create copies the captured repository into a fresh instance, and invokeSuspend returns the
 * stored flag.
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

@DebugMetadata(c = "com.pellelio.xoftheday.data.PreferenceRepository$getPreferenceQuizAnswerPickSound$2", f = "PreferenceRepository.kt", l = {}, m = "invokeSuspend")
public final class QuizAnswerSoundCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreferenceRepository repository;

    public QuizAnswerSoundCoroutine(PreferenceRepository repository, Continuation<? super QuizAnswerSoundCoroutine> completion) {
        super(2, (Continuation) completion);
        this.repository = repository;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new QuizAnswerSoundCoroutine(this.repository, (Continuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Casts the scope and continuation, builds a fresh copy through create and runs it at once
        // with Unit as the incoming result.
        return ((QuizAnswerSoundCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A missing key reads as true. The boolean is boxed, because the coroutine returns Object.
        return this.repository.preferences.getBoolean(this.repository.context.getString(R.string.PREF_QUIZ_PLAY_ANSWER_KEY), true);
    }
}
