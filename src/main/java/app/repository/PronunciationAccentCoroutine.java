/*
 * Suspendable read of the pronunciation accent preference, turned into a locale. create copies the
 * captured repository into a fresh instance, and invokeSuspend reads the accent string and passes
 * it, with the repository's context, to getPreferredLocale.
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

@DebugMetadata(c = "com.pellelio.xoftheday.data.PreferenceRepository$getPreferencePronunciationAccent$2", f = "PreferenceRepository.kt", l = {}, m = "invokeSuspend")
public final class PronunciationAccentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreferenceRepository repository;

    public PronunciationAccentCoroutine(PreferenceRepository repository, Continuation<? super PronunciationAccentCoroutine> completion) {
        super(2, (Continuation) completion);
        this.repository = repository;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new PronunciationAccentCoroutine(this.repository, (Continuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Casts the scope and continuation, builds a fresh copy through create and runs it at once
        // with Unit as the incoming result.
        return ((PronunciationAccentCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The text "default" is returned when the key is absent.
        String string = this.repository.preferences.getString(this.repository.context.getString(R.string.PREF_PRONUNCIATION_ACCENT_KEY), "default");
        // Throws NullPointerException if the read yields null, so getPreferredLocale never
        // receives null.
        Intrinsics.checkNotNull(string);
        // The returned locale object is the coroutine's value.
        return PreferenceRepositoryKt.getPreferredLocale(this.repository.context, string);
    }
}
