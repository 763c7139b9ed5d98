package app.viewmodel

import android.net.Uri
import app.repository.writeBookmarkedEntities
import kotlinx.coroutines.flow.first
import java.io.FileNotFoundException

// Writes to file.
private suspend fun CustomEntityFragmentViewModel.writeToFile(fileUri: Uri) {

    // Opening can throw or return null; each outcome shows a toast and ends the export without
    // writing.
    val fileStream = try {
        context.contentResolver.openOutputStream(fileUri)
    } catch (e: FileNotFoundException) {
        recordException(e)
        toast("Export failed, unable to open file.")
        return
    } catch (e: Exception) {
        recordException(e)
        toast("Export failed.")
        return
    }
    // A provider may return null instead of throwing, which is treated like a file that cannot be
    // opened.
    if (fileStream == null) {
        toast("Export failed, unable to open file.")
        return
    }

    try {
        fileStream.use { stream ->
            stream.bufferedWriter().use {
                // Takes only the first emission, so the file holds a snapshot of favorites at
                // export time.
                val bookmarkedEntities = repository.favoritesFlow.first()
                writeBookmarkedEntities(it, bookmarkedEntities)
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
