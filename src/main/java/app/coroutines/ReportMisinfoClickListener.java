/*
 * Sends a misinformation report as an analytics event. On any button press, it puts the stored
 * name and the text typed into the binding's editText into a Bundle under "name" and "message",
 * then logs it through the App.
 */
package app.coroutines;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.lifecycle.AndroidViewModel;

import app.databinding.InputBinding;

import com.pellelio.xoftheday.App;

import kotlin.jvm.internal.Intrinsics;

public final class ReportMisinfoClickListener implements DialogInterface.OnClickListener {
    public final InputBinding binding;
    public final String name;
    public final MainActivityViewModel viewModel;

    public ReportMisinfoClickListener(MainActivityViewModel mainActivityViewModel, String str, InputBinding inputBinding) {
        this.viewModel = mainActivityViewModel;
        this.name = str;
        this.binding = inputBinding;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivityViewModel mainActivityViewModel = this.viewModel;
        String str = this.name;
        InputBinding inputBinding = this.binding;
        Intrinsics.checkNotNullParameter(mainActivityViewModel, "this$0");
        Intrinsics.checkNotNullParameter(str, "$name");
        Intrinsics.checkNotNullParameter(dialogInterface, "$noName_0");
        // The application must be an App; the cast throws otherwise.
        App app = (App) mainActivityViewModel.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("name", str);
        // toString() takes a snapshot of the text at click time.
        bundle.putString("message", inputBinding.editText.getText().toString());
        app.logEvent("EVENT_REPORT_MISINFORMATION", bundle);
    }
}
