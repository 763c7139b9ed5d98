/*
 * Suspendable read of the default list tab preference, turned into a ListType. create copies the
 * captured repository into a fresh instance, and invokeSuspend reads the stored int and maps it.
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

@DebugMetadata(c = "com.pellelio.xoftheday.data.PreferenceRepository$getPreferenceListType$2", f = "PreferenceRepository.kt", l = {}, m = "invokeSuspend")
public final class PreferenceListTypeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreferenceRepository repository;

    public PreferenceListTypeCoroutine(PreferenceRepository preferenceRepository, Continuation<? super PreferenceListTypeCoroutine> completion) {
        super(2, (Continuation) completion);
        this.repository = preferenceRepository;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new PreferenceListTypeCoroutine(this.repository, (Continuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Casts the scope and continuation, builds a fresh copy through create and runs it at once
        // with Unit as the incoming result.
        return ((PreferenceListTypeCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A missing key reads as 0.
        int identifier = this.repository.preferences.getInt(this.repository.context.getString(R.string.PREF_DEFAULT_ENTITY_TAB_LIST_KEY), 0);
        ListType listType = ListType.ALPHABETICAL;
        // Only 0 maps to ALPHABETICAL. Any other stored value, such as 1 or -3, maps to
        // DAILY_HISTORY, so a missing key yields ALPHABETICAL.
        return (identifier != 0) ? ListType.DAILY_HISTORY : listType;
    }
}
