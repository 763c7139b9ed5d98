/*
 * Suspend accessors over one private SharedPreferences file. Each accessor runs a small
 * SuspendLambda job on Dispatchers.IO, so disk reads and writes stay off the calling thread. On
 * every run, the jobs resolve preference keys from string resources through the repository's
 * context and preferences fields. Results come back through withContext, which may return
 * COROUTINE_SUSPENDED. Instances come from getInstance or getOrCreate, both backed by the
 * Companion, which is given PreferenceRepositoryFactory to build new ones. The setters defined in
 * this file write with commit, while the separate bookmark and tab setters use apply.
 */
package app.repository;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

import com.pellelio.countries.R;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PreferenceRepository {
    /**
     * A single Companion serves both static getters.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Kept so that jobs can turn resource ids into preference key strings.
     */
    public final Context context;
    /**
     * Opened once in the constructor and used by every job.
     */
    public final SharedPreferences preferences;

    public PreferenceRepository(Context context, DefaultConstructorMarker defaultConstructorMarker) {
        this.context = context;
        // Opens the file named after the package name plus _preferences in private mode. This is
        // the same file the platform's default shared preferences use, so values written through
        // that default are visible here.
        SharedPreferences defaultSharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(context)");
        this.preferences = defaultSharedPreferences;
    }

    /**
     * Returns a ThemeMode, or COROUTINE_SUSPENDED while the switch to IO is pending. ThemeQueryJob
     * holds the string-to-theme mapping.
     */
    public final Object getPreferenceTheme(Continuation<? super ThemeMode> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new ThemeQueryJob(this, null), continuation);
    }

    /**
     * Yields the stored id, or 0 when none has been saved.
     */
    public final Object getWordOfTheDayId(Continuation<? super Integer> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new WordOfTheDayIdQueryJob(this, null), continuation);
    }

    /**
     * Unlike the accessors from getAutoUpdatePref on, this method replaces the job's own result
     * with Unit and passes only the suspension marker through.
     */
    public final Object setPreferenceListType(ListType listType, Continuation<? super Unit> continuation) {
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new ListTypeUpdateJob(this, listType, null), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Stores the timestamp as a long with a blocking commit, so callers resume only after the
     * write has returned.
     */
    public final Object setWordOfTheDayIdLastUpdate(long updateTimestamp, Continuation<? super Unit> continuation) {
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new LastUpdateTimestampJob(this, updateTimestamp, null), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * getInstance and getOrCreate are the same entry point, and both hand the given Context to
     * Companion.getOrCreate.
     */
    public static PreferenceRepository getInstance(Context context) {
        return Companion.getOrCreate(context);
    }

    public static PreferenceRepository getOrCreate(Context context) {
        return Companion.getOrCreate(context);
    }

    /**
     * From here on, each accessor builds a job class that holds this repository and any argument,
     * runs it on Dispatchers.IO, and passes back withContext's return value unchanged, whether
     * that is the result or the suspension marker.
     */
    public final Object getAutoUpdatePref(Continuation<? super Boolean> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new GetAutoUpdatePref(this, null), continuation);
    }

    public final Object getAutoUpdateTimePref(Continuation<? super TimeOfDay> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new GetAutoUpdateTimePref(this, null), continuation);
    }

    public final Object getWordOfTheDayIdLastUpdate(Continuation<? super Long> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new WordOfTheDayUpdateCoroutine(this, null), continuation);
    }

    public final Object setWordOfTheDayIdPref(int id, Continuation<? super Unit> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new SetWordOfTheDayIdPref(this, id, null), continuation);
    }

    public final Object getPronunciationDialogPref(Continuation<? super Boolean> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new PronunciationDialogCoroutine(this, null), continuation);
    }

    public final Object setPronunciationDialogPref(boolean enabled, Continuation<? super Unit> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new SetPronunciationDialogPref(this, enabled, null), continuation);
    }

    public final Object getPronunciationAccent(Continuation<? super Locale> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new PronunciationAccentCoroutine(this, null), continuation);
    }

    public final Object setBookmarkedEntityId(int entityId, Continuation<? super Unit> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new BookmarkedEntityIdCoroutine(this, entityId, null), continuation);
    }

    /**
     * SetBookmarkedEntityIdDailyHistory writes with apply, so this call can finish before the
     * value reaches disk.
     */
    public final Object setBookmarkedEntityIdDailyHistory(int entityId, Continuation<? super Unit> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new SetBookmarkedEntityIdDailyHistory(this, entityId, null), continuation);
    }

    public final Object getBookmarkedFavEntityIdPref(Continuation<? super Integer> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new GetBookmarkedFavEntityIdPref(this, null), continuation);
    }

    public final Object setQuizAnswerPickSoundPref(boolean enabled, Continuation<? super Unit> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new SetQuizAnswerPickSoundPref(this, enabled, null), continuation);
    }

    public final Object getBookmarkedEntityIdDailyHistoryPref(Continuation<? super Integer> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new GetBookmarkedEntityIdDailyHistoryPref(this, null), continuation);
    }

    public final Object getBookmarkedEntityIdPref(Continuation<? super Integer> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new GetBookmarkedEntityIdPref(this, null), continuation);
    }

    public final Object getFirstTimeDailyHistoryListPref(Continuation<? super Boolean> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new GetFirstTimeDailyHistoryListPref(this, null), continuation);
    }

    public final Object setFirstTimeDailyHistoryList(Continuation<? super Unit> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new FirstTimeHistoryListCoroutine(this, null), continuation);
    }

    public final Object getLastUsedTabPref(Continuation<? super Integer> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new GetLastUsedTabPref(this, null), continuation);
    }

    /**
     * SetLastUsedTab stores tabIndex as given, with no range check.
     */
    public final Object setLastUsedTab(int tabIndex, Continuation<? super Unit> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new SetLastUsedTab(this, tabIndex, null), continuation);
    }

    public final Object getPreferenceListType(Continuation<? super ListType> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new PreferenceListTypeCoroutine(this, null), continuation);
    }

    public final Object answerSoundEnabled(Continuation<? super Boolean> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new QuizAnswerSoundCoroutine(this, null), continuation);
    }

    public final Object quizQuestionCount(Continuation<? super Integer> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new QuizQuestionCountCoroutine(this, null), continuation);
    }

    public final Object starFilter(Continuation<? super QuizStarFilter> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new QuizSourceCoroutine(this, null), continuation);
    }

    public final Object tickSoundEnabled(Continuation<? super Boolean> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new QuizTickSoundCoroutine(this, null), continuation);
    }

    public final Object timePerQuestion(Continuation<? super Integer> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new QuizTimePerQuestionCoroutine(this, null), continuation);
    }

    public final Object setBookmarkedFavEntityId(int entityId, Continuation<? super Unit> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new SetBookmarkedFavEntityId(this, entityId, null), continuation);
    }

    public final Object setQuizNumOfQuesPref(int numberOfQuestions, Continuation<? super Unit> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new SetQuizNumOfQuesPref(this, numberOfQuestions, null), continuation);
    }

    public final Object setQuizSourcePref(String source, Continuation<? super Unit> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new SetQuizSourcePref(this, source, null), continuation);
    }

    public final Object setQuizTickSoundPref(boolean enabled, Continuation<? super Unit> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new SetQuizTickSoundPref(this, enabled, null), continuation);
    }

    public final Object setQuizTimePerQuesPref(int timePerQuestion, Continuation<? super Unit> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new SetQuizTimePerQuesPref(this, timePerQuestion, null), continuation);
    }

    public final Object updateFeelGoodTokensCount(int tokens, Continuation<? super Unit> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new UpdateFeelGoodTokensCountPref(this, tokens, null), continuation);
    }

    /**
     * Holder given PreferenceRepositoryFactory.INSTANCE as the way to build a repository from a
     * Context. The static getters call its getOrCreate.
     */
    public static final class Companion extends SingletonHolder<PreferenceRepository, Context> {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            super(PreferenceRepositoryFactory.INSTANCE);
        }
    }

    /**
     * Job behind getPreferenceTheme. It holds only the repository, because the key comes from a
     * resource.
     */
    @DebugMetadata(c = "com.pellelio.xoftheday.data.PreferenceRepository$getPreferenceTheme$2", f = "PreferenceRepository.kt", l = {}, m = "invokeSuspend")
    static final class ThemeQueryJob extends SuspendLambda implements Function2<Object, Object, Object> {
        final PreferenceRepository repository;

        ThemeQueryJob(PreferenceRepository repository, Continuation<? super ThemeQueryJob> continuation) {
            super(2, (Continuation) continuation);
            this.repository = repository;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new ThemeQueryJob(this.repository, (Continuation) continuation);
        }

        // Runs a fresh job bound to continuation p2 and returns its ThemeMode directly.
        @Override
        public Object invoke(Object p1, Object p2) {
            return new ThemeQueryJob(this.repository, (Continuation) p2).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object $result) {
            ResultKt.throwOnFailure($result);
            // The theme is stored as a string. A missing key falls back to "0", and "0" gives
            // DARK. Any other value, such as "1", gives LIGHT.
            return Intrinsics.areEqual(this.repository.preferences.getString(this.repository.context.getString(R.string.PREF_THEME_KEY), "0"), "0") ? ThemeMode.DARK : ThemeMode.LIGHT;
        }
    }

    /**
     * Job behind getWordOfTheDayId.
     */
    @DebugMetadata(c = "com.pellelio.xoftheday.data.PreferenceRepository$getWordOfTheDayID$2", f = "PreferenceRepository.kt", l = {}, m = "invokeSuspend")
    static final class WordOfTheDayIdQueryJob extends SuspendLambda implements Function2<Object, Object, Object> {
        final PreferenceRepository repository;

        WordOfTheDayIdQueryJob(PreferenceRepository repository, Continuation<? super WordOfTheDayIdQueryJob> continuation) {
            super(2, (Continuation) continuation);
            this.repository = repository;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new WordOfTheDayIdQueryJob(this.repository, (Continuation) continuation);
        }

        @Override
        public Object invoke(Object p1, Object p2) {
            return new WordOfTheDayIdQueryJob(this.repository, (Continuation) p2).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object $result) {
            ResultKt.throwOnFailure($result);
            // getInt returns the default 0 when the key is absent, so callers cannot tell an unset
            // id from a stored 0.
            return Integer.valueOf(this.repository.preferences.getInt(this.repository.context.getString(R.string.PREF_WORD_OF_THE_DAY_ID), 0));
        }
    }

    /**
     * Job behind setPreferenceListType, carrying the ListType to store.
     */
    @DebugMetadata(c = "com.pellelio.xoftheday.data.PreferenceRepository$setPreferenceListType$2", f = "PreferenceRepository.kt", l = {}, m = "invokeSuspend")
    static final class ListTypeUpdateJob extends SuspendLambda implements Function2<Object, Object, Object> {
        final PreferenceRepository repository;
        final ListType listType;

        ListTypeUpdateJob(PreferenceRepository repository, ListType listType, Continuation<? super ListTypeUpdateJob> continuation) {
            super(2, (Continuation) continuation);
            this.repository = repository;
            this.listType = listType;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new ListTypeUpdateJob(this.repository, this.listType, (Continuation) continuation);
        }

        // Runs the write directly and answers Unit whatever the job returns.
        @Override
        public Object invoke(Object p1, Object p2) {
            ListTypeUpdateJob job = new ListTypeUpdateJob(this.repository, this.listType, (Continuation) p2);
            job.invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
        }

        @Override
        public final Object invokeSuspend(Object $result) {
            ResultKt.throwOnFailure($result);
            SharedPreferences defaultPref = this.repository.preferences;
            ListType type = this.listType;
            SharedPreferences.Editor editor = defaultPref.edit();
            Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
            // Saves the ordinal, so ALPHABETICAL is stored as 0 and DAILY_HISTORY as 1. Reordering
            // ListType would change what already stored values mean.
            editor.putInt(this.repository.context.getString(R.string.PREF_DEFAULT_ENTITY_TAB_LIST_KEY), type.ordinal());
            // commit writes synchronously before the job returns, so the caller resumes after the
            // value is on disk.
            editor.commit();
            return Unit.INSTANCE;
        }
    }

    /**
     * Job behind setWordOfTheDayIdLastUpdate, carrying the long timestamp.
     */
    @DebugMetadata(c = "com.pellelio.xoftheday.data.PreferenceRepository$setWordOfTheDayIDLastUpdate$2", f = "PreferenceRepository.kt", l = {}, m = "invokeSuspend")
    static final class LastUpdateTimestampJob extends SuspendLambda implements Function2<Object, Object, Object> {
        final PreferenceRepository repository;
        final long updateTimestamp;

        LastUpdateTimestampJob(PreferenceRepository repository, long updateTimestamp, Continuation<? super LastUpdateTimestampJob> continuation) {
            super(2, (Continuation) continuation);
            this.repository = repository;
            this.updateTimestamp = updateTimestamp;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new LastUpdateTimestampJob(this.repository, this.updateTimestamp, (Continuation) continuation);
        }

        @Override
        public Object invoke(Object p1, Object p2) {
            LastUpdateTimestampJob job = new LastUpdateTimestampJob(this.repository, this.updateTimestamp, (Continuation) p2);
            job.invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
        }

        @Override
        public final Object invokeSuspend(Object $result) {
            ResultKt.throwOnFailure($result);
            SharedPreferences defaultPref = this.repository.preferences;
            long timestamp = this.updateTimestamp;
            SharedPreferences.Editor editor = defaultPref.edit();
            Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
            // Stored with putLong, so it must be read back with getLong under the same key, or
            // SharedPreferences throws ClassCastException.
            editor.putLong(this.repository.context.getString(R.string.PREF_WORD_OF_THE_DAY_ID_LAST_UPDATE), timestamp);
            // Uses the same blocking commit as the list type write.
            editor.commit();
            return Unit.INSTANCE;
        }
    }
}
