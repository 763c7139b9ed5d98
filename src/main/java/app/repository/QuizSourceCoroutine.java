/*
 * Suspendable read of the quiz source preference, turned into a QuizStarFilter. create copies the
 * captured repository into a fresh instance, and invokeSuspend parses the stored text as an index
 * into the enum's values.
 */
package app.repository;

import com.pellelio.countries.R;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pellelio.xoftheday.data.PreferenceRepository$getPreferenceQuizSource$2", f = "PreferenceRepository.kt", l = {}, m = "invokeSuspend")
public final class QuizSourceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreferenceRepository repository;

    public QuizSourceCoroutine(PreferenceRepository repository, Continuation<? super QuizSourceCoroutine> completion) {
        super(2, (Continuation) completion);
        this.repository = repository;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new QuizSourceCoroutine(this.repository, (Continuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Casts the scope and continuation, builds a fresh copy through create and runs it at once
        // with Unit as the incoming result.
        return ((QuizSourceCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A missing key gives "0", which maps to ALL, and "2" maps to UNSTARRED. Non-numeric text
        // throws NumberFormatException, and a number outside 0..2 throws
        // ArrayIndexOutOfBoundsException.
        String string = this.repository.preferences.getString(this.repository.context.getString(R.string.PREF_QUIZ_SOURCE_KEY), "0");
        Intrinsics.checkNotNull(string);
        // The preference holds the ordinal of the filter.
        return QuizStarFilter.values()[Integer.parseInt(string)];
    }
}
