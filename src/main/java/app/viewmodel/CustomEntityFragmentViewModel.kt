/*
 * Exposes the repository's custom entity list as LiveData and builds the import/export choice
 * dialog for it. The list is shared with one replayed value in a scope made of the view model's
 * context plus Dispatchers.IO, so collection runs off the main thread and ends when the view model
 * is cleared. onImportExport reads one snapshot of the same flow to decide which buttons to show,
 * and gives each click listener this view model and its own launcher.
 */
package app.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.dialog.ProgressDialogBuilder
import app.model.EntityItem
import app.repository.EntityRepository
import com.pellelio.countries.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class CustomEntityFragmentViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Singleton repository obtained from the application; other extension functions on this class
     * reach its database through this field.
     */
    val repository = EntityRepository.getInstance(application)

    // replays the latest list to new observers while anyone is subscribed
    val entries: LiveData<List<EntityItem>> = repository.customEntitiesFlow
            .shareIn(CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO), SharingStarted.WhileSubscribed(0, 0), 1)
            .asLiveData()

    fun onImportExport(activity: Activity, resultLauncherExport: ActivityResultLauncher<Intent>, resultLauncherImport: ActivityResultLauncher<Intent>) {
        // Runs in viewModelScope because reading the flow suspends, and the dialog appears only
        // after that read finishes.
        viewModelScope.launch {
            val alertDialogBuilder = ProgressDialogBuilder(activity)
            val entityPlural = activity.resources.getString(R.string.ENTIY_PLURAL)
            val message = "Please choose whether you want to export the custom ${entityPlural} to a new file, or import custom ${entityPlural} from a previously created file.\n\n" +
                    "Note:\n\n1. Till we start supporting online/cloud backups, please make sure you keep a copy of the generated file in a safe place.\n\n" +
                    "2. Importing will not remove any of your existing custom ${entityPlural}, only add to them. You can use the \"Trash\" button to delete all custom $entityPlural before importing in case you only want $entityPlural from the file."
            alertDialogBuilder.setMessage(message)
            alertDialogBuilder.setPositiveButton("Import", FavCustomImportClickListener(this@CustomEntityFragmentViewModel, resultLauncherImport))
            // export is only offered when there is something to export
            val customEntities = repository.customEntitiesFlow.first()
            // first() takes a single emission, so an empty list yields a dialog with Import only.
            if (customEntities.isNotEmpty())
                alertDialogBuilder.setNegativeButton("Export", FavCustomExportClickListener(this@CustomEntityFragmentViewModel, resultLauncherExport))
            alertDialogBuilder.show()
        }
    }

}
