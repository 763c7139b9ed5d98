package app.viewmodel

import android.net.Uri
import android.widget.Toast
import app.repository.writeEntities
import com.pellelio.xoftheday.App
import crash.CrashReporter
import kotlinx.coroutines.flow.first
import app.logging.Logger
import java.io.FileNotFoundException

/**
 * Writes only entities whose isFav() equals 1, taking the first value emitted by app.flow.
 */
internal suspend fun FavFragmentViewModel.writeToFile(file: Uri, app: App) {
    val ctx = context
    try {
        // A null stream from openOutputStream skips the write and shows the failure toast instead.
        ctx.contentResolver.openOutputStream(file)?.bufferedWriter()
            ?.use {
                val entities = app.flow.first()
                writeEntities(it, entities.filter { it.isFav() == 1 })
                Toast.makeText(ctx, "Export successful.", Toast.LENGTH_SHORT).show()
            } ?: kotlin.run {
            Toast.makeText(ctx, "Export failed, unable to open file.", Toast.LENGTH_SHORT)
                .show()
            return
        }
    } catch (fnf: FileNotFoundException) {
        CrashReporter.getInstance().recordException(fnf)
        Toast.makeText(ctx, "Export failed, unable to open file.", Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        CrashReporter.getInstance().recordException(e)
        Toast.makeText(ctx, "Export failed.", Toast.LENGTH_SHORT).show()
        Logger.log(e)
    }
}
