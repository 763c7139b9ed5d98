/*
 * Suspendable read of the preferred time per quiz question from the repository's shared
 * preferences. create copies the captured repository into a fresh instance, and invokeSuspend
 * reads the int and returns it boxed.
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

@DebugMetadata(c = "com.pellelio.xoftheday.data.PreferenceRepository$getPreferenceQuizTimePerQues$2", f = "PreferenceRepository.kt", l = {}, m = "invokeSuspend")
public final class QuizTimePerQuestionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreferenceRepository repository;

    public QuizTimePerQuestionCoroutine(PreferenceRepository repository, Continuation<? super QuizTimePerQuestionCoroutine> completion) {
        super(2, (Continuation) completion);
        this.repository = repository;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new QuizTimePerQuestionCoroutine(this.repository, (Continuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Casts the scope and continuation, builds a fresh copy through create and runs it at once
        // with Unit as the incoming result.
        return ((QuizTimePerQuestionCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A missing key yields 15. The stored int is returned unchecked, so zero or negative
        // values pass through unchanged.
        return new Integer(this.repository.preferences.getInt(this.repository.context.getString(R.string.PREF_QUIZ_TIME_PER_QUES_KEY), 15));
    }
}
