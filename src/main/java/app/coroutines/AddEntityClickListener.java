/*
 * Handles the confirm button of an add-entry dialog. It reads five text fields from the binding,
 * and only when every one is non-blank does it build an EntityItem. That item goes to
 * AddButtonContinuationKt.addEntity in a coroutine on the IO dispatcher, tied to the view model's
 * scope. If any field is blank, it shows a short toast instead and nothing is added. The binding,
 * view model and entity name are fixed at construction, so one listener instance serves one
 * dialog.
 */
package app.coroutines;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;

import app.databinding.InputFieldsBinding;
import app.model.EntityItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AddEntityClickListener implements DialogInterface.OnClickListener {
    public final InputFieldsBinding binding;
    public final MainActivityViewModel viewModel;
    public final String entityName;

    public AddEntityClickListener(InputFieldsBinding countryInfoBinding, MainActivityViewModel mainActivityViewModel, String str) {
        this.binding = countryInfoBinding;
        this.viewModel = mainActivityViewModel;
        this.entityName = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        InputFieldsBinding countryInfoBinding = this.binding;
        MainActivityViewModel mainActivityViewModel = this.viewModel;
        String entityName = this.entityName;
        Intrinsics.checkNotNullParameter(mainActivityViewModel, "this$0");
        Intrinsics.checkNotNullParameter(entityName, "$entityName");
        Intrinsics.checkNotNullParameter(dialogInterface, "$noName_0");
        Intrinsics.checkNotNullExpressionValue(countryInfoBinding, "binding");
        Editable text = countryInfoBinding.nameField.getText();
        Editable text2 = countryInfoBinding.continentField.getText();
        Editable text3 = countryInfoBinding.capitalField.getText();
        Editable text4 = countryInfoBinding.currencyField.getText();
        Editable text5 = countryInfoBinding.languageField.getText();
        Intrinsics.checkNotNullExpressionValue(text, "w");
        EntityItem entity = null;
        // isBlank treats whitespace-only text as blank, so a field holding only spaces fails just
        // like an empty one. The checks run name, continent, capital, currency, language and stop
        // at the first blank field; for example, an empty capital field leaves entity null, and
        // currency and language are never checked.
        if (!StringsKt.isBlank(text)) {
            Intrinsics.checkNotNullExpressionValue(text2, "m");
            if (!StringsKt.isBlank(text2)) {
                Intrinsics.checkNotNullExpressionValue(text3, "u");
                if (!StringsKt.isBlank(text3)) {
                    Intrinsics.checkNotNullExpressionValue(text4, "c");
                    if (!StringsKt.isBlank(text4)) {
                        Intrinsics.checkNotNullExpressionValue(text5, "l");
                        if (!StringsKt.isBlank(text5)) {
                            // The timestamp is taken when the button is clicked, not when the
                            // coroutine later runs.
                            entity = new EntityItem(String.valueOf(text), "", String.valueOf(text3), "N.A.", String.valueOf(text4), "N.A.", String.valueOf(text2), "N.A.", String.valueOf(text5), 0, null, System.currentTimeMillis());
                        }
                    }
                }
            }
        }
        if (entity == null) {
            Toast.makeText(mainActivityViewModel.getApplication(), "Add failed. Please fill in all the fields.", Toast.LENGTH_SHORT).show();
        } else {
            // entity is reassigned above, so it is not effectively final; this copy lets the
            // lambda capture it.
            final EntityItem item = entity;
            BuildersKt.launch(ViewModelKt.getViewModelScope(mainActivityViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> AddButtonContinuationKt.addEntity(mainActivityViewModel, item, entityName, continuation));
        }
    }
}
