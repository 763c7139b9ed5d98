/*
 * Receives the document picker's result for the own-countries import and, when a file was picked,
 * starts the view model's import of that file on the view model's coroutine scope.
 */
package app.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import app.viewmodel.importFromFile
import kotlinx.coroutines.launch

/**
 * The open-document result of the own countries' import: the picked file's entries are added.
 */
class SecondaryIntentResultHandler(private val fragment: CustomEntityFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val uri = result.data?.data
        // A cancelled picker, or a result without a URI, imports nothing.
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            val viewModel = fragment.customEntityViewModel
            viewModel.viewModelScope.launch { viewModel.importFromFile(uri) }
        }
    }
}
