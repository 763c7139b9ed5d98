/*
 * Coroutine job that stores the index of the last used tab in the repository's preferences.
 * PreferenceRepository.setLastUsedTab runs it on Dispatchers.IO. invoke builds a fresh copy for
 * the given continuation and runs it at once.
 */
package app.repository;

import android.content.SharedPreferences;

import com.pellelio.countries.R;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.pellelio.xoftheday.data.PreferenceRepository$setPreferenceLastUsedTab$2", f = "PreferenceRepository.kt", l = {}, m = "invokeSuspend")
public final class SetLastUsedTab extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreferenceRepository repository;
    // Stored exactly as given, with no check against the real tab count, so readers must handle
    // out-of-range values.
    public final int tabIndex;

    public SetLastUsedTab(PreferenceRepository repository, int tabIndex, Continuation<? super SetLastUsedTab> continuation) {
        super(2, (Continuation) continuation);
        this.repository = repository;
        this.tabIndex = tabIndex;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SetLastUsedTab(this.repository, this.tabIndex, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new SetLastUsedTab(this.repository, this.tabIndex, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        SharedPreferences defaultPref = this.repository.preferences;
        int tabIdx = this.tabIndex;
        SharedPreferences.Editor editor = defaultPref.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        // The key is resolved from a string resource on each run through the repository's context.
        editor.putInt(this.repository.context.getString(R.string.PREF_LAST_USED_TAB_KEY), tabIdx);
        // apply queues the disk write and returns at once, so the caller can resume before the
        // index reaches disk. Reads from the same SharedPreferences see the new value immediately.
        editor.apply();
        return Unit.INSTANCE;
    }
}
