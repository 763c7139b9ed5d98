/*
 * Dialog button handler that opens the system create-document picker with a suggested CSV file
 * name, then logs an analytics event. The chosen location comes back through the
 * ActivityResultLauncher, whose callback is registered by the caller.
 */
package app.viewmodel;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import com.pellelio.countries.R;
import com.pellelio.xoftheday.App;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FavCustomExportClickListener implements DialogInterface.OnClickListener {
    public final CustomEntityFragmentViewModel viewModel;
    public final ActivityResultLauncher launcher;

    public FavCustomExportClickListener(CustomEntityFragmentViewModel viewModel, ActivityResultLauncher launcher) {
        this.viewModel = viewModel;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CustomEntityFragmentViewModel viewModel = this.viewModel;
        ActivityResultLauncher launcher = this.launcher;
        // Timestamp is day-month-two-digit-year, an underscore, then 24-hour hour and minutes;
        // Locale.ROOT keeps the digits independent of the device locale.
        String format = new SimpleDateFormat("dd-MM-yy_HH:mm", Locale.ROOT).format(new Date());
        Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"dd-MM-…cale.ROOT).format(Date())");
        String string = viewModel.getApplication().getResources().getString(R.string.ENTIY_TYPE);
        Intrinsics.checkNotNullExpressionValue(string, "getApplication<Applicati…ring(R.string.ENTIY_TYPE)");
        Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("text/*");
        // Suggested name is the localised entity-type string, then "_Custom_", the timestamp and
        // ".csv".
        intent.putExtra("android.intent.extra.TITLE", string + "_Custom_" + format + ".csv");
        // launch returns at once, so the event below is logged even if the user cancels the
        // picker.
        launcher.launch(intent, null);
        Application mApplication = viewModel.getApplication();
        Intrinsics.checkNotNullExpressionValue(mApplication, "getApplication<App>()");
        ((App) mApplication).logEvent("EVENT_FEATURE_CUSTOM_EXPORT_CLICKED", null);
    }
}
