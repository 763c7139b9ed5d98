package app.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Answers the system document picker that [activity] started last with [file], as a content URI
 * reading and writing the file, and returns the picker's intent.
 */
fun answerPicker(activity: Activity, file: File): Intent {
    // The URI is built from the file name alone, so two files with the same name share one URI.
    val uri = Uri.parse("content://com.android.externalstorage.documents/document/${file.name}")
    // The suppliers open the file on each read or write. A missing file fails only when the app
    // opens the stream.
    shadowOf(activity.application.contentResolver).registerInputStreamSupplier(uri) { FileInputStream(file) }
    shadowOf(activity.application.contentResolver).registerOutputStreamSupplier(uri) { FileOutputStream(file) }
    val picker = shadowOf(activity).nextStartedActivity
    // Delivers RESULT_OK with the URI as if the user had picked the document.
    shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
    return picker
}
