/*
 * Builds and shows the import/export choice dialog for saved entities on a FavFragmentViewModel.
 * The message uses the plural entity string from resources. Import is always attached, while
 * Export depends on the current contents of the App's shared flow, read once with first(). Both
 * listeners receive this view model and their own launcher, so the caller must supply both
 * launchers even when Export is hidden.
 */
package app.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.dialog.ProgressDialogBuilder
import com.pellelio.countries.R
import com.pellelio.xoftheday.App
import kotlinx.coroutines.flow.first

/**
 *  Shows the dialog that lets the user import saved entities or export them.
 */
suspend fun FavFragmentViewModel.favImportExportCoroutine(activity: Activity, resultLauncherExport: ActivityResultLauncher<Intent>, resultLauncherImport: ActivityResultLauncher<Intent>) {
    val alertDialogBuilder = ProgressDialogBuilder(activity)
    val entityPlural = activity.resources.getString(R.string.ENTIY_PLURAL)
    val singleWordMsg = "Please choose whether you want to export the saved ${entityPlural} to a new file, or import saved ${entityPlural} from a previously created file.\n\n" +
            "Note:\n\n1. Till we start supporting online/cloud backups, please make sure you keep a copy of the generated file in a safe place.\n\n" +
            "2. Importing will not remove any of your existing saved ${entityPlural}, only add to them. You can use the \"Trash\" button to delete all saved $entityPlural before importing in case you only want $entityPlural from the file."
    alertDialogBuilder.setMessage(singleWordMsg)
    alertDialogBuilder.setPositiveButton("Import", FavSavedImportClickListener(this, resultLauncherImport))
    // the export button only shows when at least one entity has position 1
    val savedEntities = (getApplication<Application>() as App).flow.first()
    // any returns false for an empty list, so with no saved entities only Import is offered.
    val shouldShow =  savedEntities.any{it.position==1}
    if (shouldShow)
        alertDialogBuilder.setNegativeButton("Export", FavSavedExportClickListener(this, resultLauncherExport));
    alertDialogBuilder.show()
}
