/*
 * Imports favourite ids from a CSV file chosen by the user. It opens the Uri through the
 * ContentResolver, reads the first column of each row as an integer, skips rows that fail to
 * parse, and hands the collected ids to updateFavs in the App's default scope. Each outcome ends
 * in a toast, and open or read exceptions are also recorded to Crashlytics.
 */
package app.viewmodel;

import android.app.Application;
import android.net.Uri;
import android.widget.Toast;

import com.pellelio.xoftheday.App;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.text.Charsets;
import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import app.logging.Logger;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

@DebugMetadata(c = "com.pellelio.xoftheday.viewmodels.fragment.FavFragmentViewModel$readFromFile$1", f = "FavFragmentViewModel.kt", l = {}, m = "invokeSuspend")
public final class FavReadFromFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Uri uri;
    public final FavFragmentViewModel viewModel;

    public FavReadFromFileCoroutine(FavFragmentViewModel viewModel, Uri uri, Continuation<? super FavReadFromFileCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.uri = uri;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Builds a copy bound to the new continuation, keeping the same view model and Uri.
        return (Continuation<Unit>) (Continuation) new FavReadFromFileCoroutine(this.viewModel, this.uri, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Ignores the first argument and runs the body synchronously on a fresh copy; its result
        // is discarded and Unit returned.
        FavReadFromFileCoroutine favReadFromFileCoroutine = new FavReadFromFileCoroutine(this.viewModel, this.uri, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        favReadFromFileCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i;
        ResultKt.throwOnFailure(obj);
        try {
            // Throws FileNotFoundException when the Uri cannot be opened, which the first outer
            // catch handles.
            InputStream openInputStream = this.viewModel.getApplication().getContentResolver().openInputStream(this.uri);
            FavFragmentViewModel viewModel = this.viewModel;
            try {
                // A null stream ends the import with the failure toast and no Crashlytics record.
                if (openInputStream == null) {
                    Toast.makeText(viewModel.getApplication(), "Import failed, unable to open file.", Toast.LENGTH_SHORT).show();
                } else {
                    ArrayList<Integer> arrayList = new ArrayList<>();
                    Reader inputStreamReader = new InputStreamReader(openInputStream, Charsets.UTF_8);
                    // InputStreamReader is not a BufferedReader, so this wraps it in an 8192-char
                    // buffer.
                    BufferedReader bufferedReader = inputStreamReader instanceof BufferedReader ? (BufferedReader) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
                    try {
                        // CSVFormat.DEFAULT splits on commas and does no header handling, so the
                        // first line is parsed as data like any other.
                        Iterator it = new CSVParser(bufferedReader, CSVFormat.DEFAULT).iterator();
                        // Zero-based row index, used only in the log message for skipped rows.
                        int i2 = 0;
                        while (it.hasNext()) {
                            Object next = it.next();
                            i = i2 + 1;
                            // Guards the counter against wrapping past Integer.MAX_VALUE.
                            if (i2 < 0) {
                                CollectionsKt.throwIndexOverflow();
                            }
                            try {
                                // Only the first column is read; a missing column or non-integer
                                // text throws, and the row is logged and skipped, e.g. rows "3",
                                // "x", "5,a" give [3, 5] and log "Ignoring Row: 1".
                                String str = ((CSVRecord) next).get(0);
                                Intrinsics.checkNotNullExpressionValue(str, "csvRecord.get(0)");
                                arrayList.add(new Integer(Integer.parseInt(str)));
                            } catch (Exception e) {
                                Logger.log(Intrinsics.stringPlus("Ignoring Row: ", new Integer(i2)));
                                Logger.logException(e);
                            }
                            i2 = i;
                        }
                    } catch (Throwable th) {
                        // Closes the reader, adding any close failure as suppressed, before
                        // rethrowing to the outer handler.
                        CloseableKt.closeFinally(bufferedReader, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(bufferedReader, null);
                    Application mApplication = viewModel.getApplication();
                    Intrinsics.checkNotNullExpressionValue(mApplication, "getApplication<App>()");
                    App app = (App) mApplication;
                    // updateFavs runs in the App's default scope rather than this coroutine, so
                    // the success toast below does not wait for it.
                    BuildersKt.launch(app.getDefaultScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> UpdateFavsCoroutineKt.updateFavs(app, arrayList, continuation));
                    // Shown whenever the stream was read, even if no row parsed and the list is
                    // empty.
                    Toast.makeText(viewModel.getApplication(), "Import successful. Duplicate/Invalid rows have been ignored.", Toast.LENGTH_SHORT).show();
                }
            } catch (Throwable th2) {
                CloseableKt.closeFinally(openInputStream, th2);
                throw th2;
            }
            CloseableKt.closeFinally(openInputStream, null);
        } catch (FileNotFoundException e3) {
            FirebaseCrashlytics.getInstance().recordException(e3);
            Toast.makeText(this.viewModel.getApplication(), "Import failed, unable to open file.", Toast.LENGTH_SHORT).show();
        } catch (Exception e2) {
            // Catches any other Exception, such as a read error from the parser; Errors are not
            // caught.
            FirebaseCrashlytics.getInstance().recordException(e2);
            Toast.makeText(this.viewModel.getApplication(), "Import failed.", Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
