package app.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import app.viewmodel.writeToFile
import kotlinx.coroutines.launch

/**
 * The create-document result of the own countries' export: they are written to the picked file.
 */
class IntentResultHandler(private val fragment: CustomEntityFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val uri = result.data?.data
        // Needs both an OK result and a URI; a cancelled picker writes nothing.
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            val viewModel = fragment.customEntityViewModel
            // Writing runs in the view model's scope, so it continues if the fragment is
            // recreated.
            viewModel.viewModelScope.launch { viewModel.writeToFile(uri) }
        }
    }
}
