/*
 * Imports entities from a user-chosen content URI into the custom entity table and reports the
 * outcome in one toast. Every branch of the try expression yields a Toast, which is shown once at
 * the end.
 */
package app.viewmodel

import android.app.Application
import android.net.Uri
import android.widget.Toast
import app.repository.EntityRepositoryKt
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.BufferedReader
import java.io.FileNotFoundException

suspend fun CustomEntityFragmentViewModel.importFromFile(fileUri : Uri) {
    val resolver = getApplication<Application>().contentResolver
    val toast =
        try {
            // openInputStream can return null, and use on the nullable stream still closes it when
            // it is present.
            resolver.openInputStream(fileUri).use { inputStream ->
                if(inputStream!=null) {
                    BufferedReader(inputStream.reader(), 8192).use {
                        repository.database.customCountryDao().insertAll(EntityRepositoryKt.readEntities(it))
                    }
                    Toast.makeText(getApplication(), "Import successful. Invalid/Duplicate entries have been ignored.",  Toast.LENGTH_SHORT)
                } else Toast.makeText(getApplication(), "Import failed, unable to open file.",  Toast.LENGTH_SHORT)
            }
        } catch (e: FileNotFoundException) {
            // FileNotFoundException is caught before the general Exception, so a missing file gets
            // its own message.
            FirebaseCrashlytics.getInstance().recordException(e)
            Toast.makeText(getApplication(), "Import failed, unable to open file.",  Toast.LENGTH_SHORT)
        } catch (e:Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Toast.makeText(getApplication(), "Import failed.", Toast.LENGTH_SHORT)
        }
                    .show()
}
