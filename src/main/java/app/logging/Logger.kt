package app.logging

import android.util.Log

/**
 * The app's log: messages and failures go to Logcat under one tag.
 */
object Logger {
    private const val TAG = "Countries"

    @JvmStatic
    fun log(message: Any?) {
        // A null message is logged as the text "null" rather than throwing.
        Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun logE(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun w(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    fun logException(throwable: Throwable) {
        // Passing the throwable logs its stack trace too; a null message is accepted.
        Log.e(TAG, throwable.message, throwable)
    }
}
