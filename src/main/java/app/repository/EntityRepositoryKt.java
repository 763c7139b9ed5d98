/*
 * Static helpers that turn Country and EntityItem data into share text, widget views and CSV rows,
 * and parse CSV back into EntityItem objects. readEntities reads the six-column layout that
 * writeCustomEntities writes (country, region, capital, currency, language, added), so custom
 * entries round-trip through a file, while writeEntities writes a different, id-first layout.
 * getQuizAnswer and isPrimaryQuizType share the quiz type range 0 to 3, and both throw on any
 * other value. updateWidget is a suspend function that moves to Dispatchers.IO and rebuilds the
 * WidgetProvider widgets from one entity and a theme. Several helpers cast Entity to Country or
 * EntityItem, so callers must pass those concrete types.
 */
package app.repository;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.pellelio.countries.R;
import com.pellelio.xoftheday.activities.MainActivity;
import com.pellelio.xoftheday.widget.WidgetProvider;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVPrinter;
import org.apache.commons.csv.CSVRecord;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import app.logging.Logger;
import app.model.Country;
import app.model.EntityItem;
import app.model.QuizQuestion;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class EntityRepositoryKt {
    /**
     * Joins name, region and capital with blank lines between them and ends with a fixed download
     * footer. For example, name "A", region "B" and capital "C" give "A\n\nB\n\nC\n\n" followed by
     * the footer. StringBuilder appends a null field as the text "null", and a null country
     * throws.
     */
    public static final String buildShareText(Country country) {
        StringBuilder sb = new StringBuilder();
        sb.append(country.name);
        sb.append("\n\n");
        sb.append(country.region);
        sb.append("\n\n");
        sb.append(country.capital);
        return sb.append("\n\nDownload the \"World Countries\" app at:\nhttps://play.google.com/store/apps/details?id=com.example.countries").toString();
    }

    /**
     * Returns null for a null entity. Otherwise it casts to Country, so any other Entity type
     * throws ClassCastException, and it reads the name field directly instead of calling
     * getWord().
     */
    public static final String lowercaseWord(Entity entity) {
        if (entity == null) {
            return null;
        }
        String word = ((Country) entity).name;
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        return word.toLowerCase(locale);
    }

    /**
     * Types 0 and 1 answer with the option at correctIndex, and types 2 and 3 answer with the
     * question text. correctIndex must be a valid index into options, or the array access throws.
     */
    public static final String getQuizAnswer(int quizType, QuizQuestion question) {
        Intrinsics.checkNotNullParameter(question, "question");
        if (quizType == 0) {
            return question.options[question.correctIndex];
        }
        if (quizType == 1) {
            return question.options[question.correctIndex];
        }
        if (quizType == 2) {
            return question.text;
        }
        if (quizType == 3) {
            return question.text;
        }
        // Any type outside 0 to 3 ends here, the same way isPrimaryQuizType handles it.
        throw new IllegalArgumentException("Unknown Quiz Type");
    }

    /**
     * Only type 0 counts as primary. Types 1 to 3 return false and any other value throws, so both
     * quiz helpers accept exactly the same four types.
     */
    public static final boolean isPrimaryQuizType(int quizType) {
        if (quizType == 0) {
            return true;
        }
        if (quizType == 1) {
            return false;
        }
        if (quizType == 2) {
            return false;
        }
        if (quizType == 3) {
            return false;
        }
        throw new IllegalArgumentException("Unknown Quiz Type");
    }

    /**
     * Parses each CSV record into an EntityItem from its first six columns and ignores any extra
     * columns. CSVFormat.DEFAULT has no header handling here, so a header row is parsed as data.
     * In a file from writeCustomEntities, the word "added" fails Long.parseLong, and row 0 is
     * logged and skipped. Empty input gives an empty list. The reader stays owned by the caller,
     * and nothing here closes it.
     */
    public static final List<EntityItem> readEntities(BufferedReader reader) throws IOException {
        CSVFormat format = CSVFormat.DEFAULT;
        CSVParser csvReader = new CSVParser(reader, format);
        ArrayList<EntityItem> entities = new ArrayList<>();
        Iterator<CSVRecord> records = csvReader.iterator();
        int rowIdx = 0;
        while (records.hasNext()) {
            Object obj = records.next();
            // rowIdx is the zero-based record position and also counts skipped rows, so the index
            // in the log matches the record's place in the file.
            int nextIdx = rowIdx + 1;
            // Stops the counter from wrapping negative after Integer.MAX_VALUE records. The
            // library call throws, so the throw null after it is never reached.
            if (rowIdx < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            CSVRecord csvRecord = (CSVRecord) obj;
            // Any failure in this block, such as a record with fewer than six columns or a
            // non-numeric sixth column, drops only this row and parsing continues.
            try {
                String country = csvRecord.get(0);
                String region = csvRecord.get(1);
                String capital = csvRecord.get(2);
                String currency = csvRecord.get(3);
                String language = csvRecord.get(4);
                String addedStr = csvRecord.get(5);
                Intrinsics.checkNotNullExpressionValue(addedStr, "csvRecord.get(5)");
                // The sixth column must hold a decimal long such as "12345". A blank or text value
                // throws NumberFormatException and sends the row to the catch.
                long added = Long.parseLong(addedStr);
                Intrinsics.checkNotNullExpressionValue(country, "get(0)");
                Intrinsics.checkNotNullExpressionValue(capital, "get(2)");
                Intrinsics.checkNotNullExpressionValue(currency, "get(3)");
                Intrinsics.checkNotNullExpressionValue(region, "get(1)");
                Intrinsics.checkNotNullExpressionValue(language, "get(4)");
                // The columns reach the constructor in a different order: capital goes third and
                // region seventh. The other arguments are fixed values, and added is passed last.
                entities.add(new EntityItem(country, "", capital, "N.A.", currency, "N.A.", region, "N.A.", language, 0, null, added));
            } catch (Exception e) {
                Logger.w(Intrinsics.stringPlus("Ignoring Row: ", rowIdx));
                Logger.logException(e);
            }
            rowIdx = nextIdx;
        }
        return entities;
    }

    /**
     * Returns COROUTINE_SUSPENDED if the switch to IO suspends, otherwise Unit once the widget
     * update has run. The local job class captures context, entity and themeMode from this call.
     */
    public static final Object updateWidget(Context context, Entity entity, ThemeMode themeMode, Continuation<? super Unit> completion) {
        @DebugMetadata(c = "com.pellelio.xoftheday.data.EntityRepositoryKt$updateWidget$2", f = "EntityRepository.kt", l = {}, m = "invokeSuspend")
        final class UpdateWidgetJob extends SuspendLambda implements Function2<Object, Object, Object> {
            UpdateWidgetJob(Continuation<? super UpdateWidgetJob> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
                // create ignores its value argument because the job takes nothing from the
                // coroutine scope.
                return (Continuation<Unit>) (Continuation) new UpdateWidgetJob((Continuation) continuation);
            }

            @Override
            public Object invoke(Object scope, Object continuation) {
                // Builds a fresh job bound to the given continuation, runs it synchronously,
                // discards its result and returns Unit.
                UpdateWidgetJob job = new UpdateWidgetJob((Continuation) continuation);
                job.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }

            @Override
            public final Object invokeSuspend(Object $result) {
                ResultKt.throwOnFailure($result);
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                RemoteViews views;
                // A null entity selects the empty layout and skips all text and image binding.
                if (entity != null) {
                    Country country = (Country) entity;
                    // Theme ordinal 0 selects the dark layout and ordinal 1 the light layout. A
                    // ThemeMode with any further constant throws NoWhenBranchMatchedException.
                    int ordinal = themeMode.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw new NoWhenBranchMatchedException();
                        }
                        views = new RemoteViews(context.getPackageName(), R.layout.widget_layout_light);
                    } else {
                        views = new RemoteViews(context.getPackageName(), R.layout.widget_layout_dark);
                    }
                    // The word slot shows the lowercased name, the meaning slot shows the region
                    // and the usage slot shows the capital. getIdentifier below returns 0 when no
                    // drawable named flag_ plus iso2 exists.
                    views.setTextViewText(R.id.widget_word, EntityRepositoryKt.lowercaseWord(country));
                    views.setTextViewText(R.id.widget_meaning, country.region);
                    views.setTextViewText(R.id.widget_usage, country.capital);
                    Intrinsics.checkNotNullParameter(context, "context");
                    // The flag drawable is looked up by the entity's code
                    views.setImageViewResource(R.id.widget_image_view,
                            context.getResources()
                            .getIdentifier(Intrinsics.stringPlus("flag_", country.iso2), "drawable", context.getPackageName()));
                } else {
                    views = new RemoteViews(context.getPackageName(), R.layout.widget_layout_empty);
                }
                // Both the filled layout and the empty layout open MainActivity when the wrapper
                // view is tapped. Request code 0 with an equal Intent yields the same
                // PendingIntent on each call, and FLAG_IMMUTABLE stops the holder from altering
                // it.
                Intent intent = new Intent(context, MainActivity.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                Intrinsics.checkNotNullExpressionValue(pendingIntent, "Intent(context, MainActi\u2026_IMMUTABLE)\n            }");
                views.setOnClickPendingIntent(R.id.widget_wrapper, pendingIntent);
                // Sends the views to every widget instance of WidgetProvider at once rather than
                // to a single widget id.
                appWidgetManager.updateAppWidget(new ComponentName(context, WidgetProvider.class), views);
                return Unit.INSTANCE;
            }
        }
        // withContext runs both the RemoteViews building and the AppWidgetManager call on the IO
        // dispatcher.
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new UpdateWidgetJob(null), completion);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Writes an id-first header and then one row per entity. Every element must be a Country, or
     * the cast in the loop throws.
     */
    public static final void writeEntities(BufferedWriter bw, List<? extends Entity> entityList) throws IOException {
        Intrinsics.checkNotNullParameter(bw, "bw");
        CSVPrinter csvWriter = new CSVPrinter(bw, CSVFormat.DEFAULT.withHeader("id", "country", "region", "capital", "currency", "language"));
        for (Country r : (List<Country>) (List) entityList) {
            csvWriter.printRecord(r.id, r.name, r.region, r.capital, r.currency, r.languages);
        }
        // Flushes the buffered rows, then closes the printer, which also closes bw, so the caller
        // cannot write to bw afterwards.
        csvWriter.flush();
        csvWriter.close();
    }

    /**
     * Writes the same column order that readEntities parses, with a header row and addTime as a
     * decimal string, so the output can be read back. Every element must be an EntityItem.
     */
    public static final void writeCustomEntities(BufferedWriter bw, List<? extends Entity> entityList) throws IOException {
        Intrinsics.checkNotNullParameter(bw, "bw");
        Intrinsics.checkNotNullParameter(entityList, "entityList");
        CSVPrinter csvWriter = new CSVPrinter(bw, CSVFormat.DEFAULT.withHeader("country", "region", "capital", "currency", "language", "added"));
        for (EntityItem r : (List<EntityItem>) (List) entityList) {
            // String.valueOf turns the long addTime into digits that Long.parseLong in
            // readEntities accepts. For example, 12345 is written as "12345".
            csvWriter.printRecord(r.name, r.region, r.capital, r.currency, r.languages, String.valueOf(r.addTime));
        }
        csvWriter.flush();
        csvWriter.close();
    }
}
