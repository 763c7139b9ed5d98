/*
 * Coroutine body that stores the word-of-the-day id as an int in the repository's
 * SharedPreferences. The key is a string resource resolved through the repository's context.
 * create and invoke each build a new instance carrying the same repository and id, bound to the
 * given continuation. Unlike the apply-based writers beside it, this one saves with commit before
 * returning Unit.
 */
package app.repository;

import android.content.SharedPreferences;

import com.pellelio.countries.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.exampledev.xoftheday.data.PreferenceRepository$setWordOfTheDayID$2", f = "PreferenceRepository.kt", l = {}, m = "invokeSuspend")
public final class SetWordOfTheDayIdPref extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreferenceRepository repository;
    // The id to store. It is copied into every instance that create or invoke constructs.
    public final int id;

    public SetWordOfTheDayIdPref(PreferenceRepository preferenceRepository, int id, Continuation<? super SetWordOfTheDayIdPref> continuation) {
        super(2, (Continuation) continuation);
        this.repository = preferenceRepository;
        this.id = id;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SetWordOfTheDayIdPref(this.repository, this.id, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new SetWordOfTheDayIdPref(this.repository, this.id, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SharedPreferences sharedPreferences = this.repository.preferences;
        PreferenceRepository preferenceRepository = this.repository;
        int id = this.id;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Throws at once if edit() returned null, before the id is put.
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        editor.putInt(preferenceRepository.context.getString(R.string.PREF_WORD_OF_THE_DAY_ID), id);
        // commit writes to storage synchronously on the current thread and returns whether it
        // succeeded. That result is discarded here, so a failed write goes unreported.
        editor.commit();
        return Unit.INSTANCE;
    }
}
