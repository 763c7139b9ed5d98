/*
 * Exports favourite entities to a user-chosen content Uri and reports each outcome through a short
 * toast.
 */
package app.viewmodel

import android.net.Uri
import android.widget.Toast
import app.repository.EntityRepositoryKt
import com.pellelio.xoftheday.App
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.first
import app.logging.Logger
import java.io.FileNotFoundException

internal suspend fun FavFragmentViewModel.writeToFile(file: Uri, app: App) {
    val ctx = app
    try {
        ctx.contentResolver.openOutputStream(file)?.bufferedWriter()
            ?.use {
                val entities = app.flow.first()
                // Only the first value emitted by app.flow is written, filtered to entities whose
                // position equals 1.
                EntityRepositoryKt.writeEntities(it, entities.filter { it.position == 1 })
                Toast.makeText(ctx, "Export successful.", Toast.LENGTH_SHORT).show()
            } ?: kotlin.run {
            Toast.makeText(ctx, "Export failed, unable to open file.", Toast.LENGTH_SHORT)
                .show()
            return
        }
    } catch (fnf: FileNotFoundException) {
        FirebaseCrashlytics.getInstance().recordException(fnf)
        Toast.makeText(ctx, "Export failed, unable to open file.", Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        Toast.makeText(ctx, "Export failed.", Toast.LENGTH_SHORT).show()
        Logger.log(e)
    }
}
