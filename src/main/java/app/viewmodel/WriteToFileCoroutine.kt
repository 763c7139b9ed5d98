/*
 * Exports custom entities to a file chosen by URI. It opens an output stream through the content
 * resolver, writes the current list of custom entities as text, and reports the outcome with a
 * short toast. Failures while opening or writing are recorded to Crashlytics, and the function
 * returns early.
 */
package app.viewmodel

import android.app.Application
import android.net.Uri
import android.widget.Toast
import app.repository.EntityRepositoryKt
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.first
import java.io.FileNotFoundException

// Writes to file.
suspend fun CustomEntityFragmentViewModel.writeToFile(fileUri: Uri) {

    val fileStream = try {
        getApplication<Application>().contentResolver.openOutputStream(fileUri)
    } catch (e: FileNotFoundException) {
        recordException(e)
        toast("Export failed, unable to open file.")
        return
    } catch (e: Exception) {
        recordException(e)
        toast("Export failed.")
        return
    }
    // openOutputStream can return null without throwing, so this gets its own check, and nothing
    // is recorded.
    if (fileStream == null) {
        toast("Export failed, unable to open file.")
        return
    }

    try {
        // The use blocks close the writer and the stream even when writing throws.
        fileStream.use { stream ->
            stream.bufferedWriter().use {
                // first() takes only the currently emitted list, then stops collecting.
                val customEntities = repository.customEntitiesFlow.first()
                EntityRepositoryKt.writeCustomEntities(it, customEntities)
                toast("Export successful.")
            }
        }
    } catch (e: FileNotFoundException) {
        recordException(e)
        toast("Export failed, unable to open file.")
        return
    } catch (e: Exception) {
        recordException(e)
        toast("Export failed.")
        return
    }
}

private fun CustomEntityFragmentViewModel.toast(message: String) =
    Toast.makeText(getApplication(), message, Toast.LENGTH_SHORT).show()

private fun recordException(e: Exception) = FirebaseCrashlytics.getInstance().recordException(e)
