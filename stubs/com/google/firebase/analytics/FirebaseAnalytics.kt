// Stand-in for Firebase Analytics: the real one needs a Google project's keys to start. It keeps
// each logged event (name and bundle) in `events`, for tests to read, and writes it to the log.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics {
    val events = mutableListOf<Pair<String, Bundle?>>()

    fun logEvent(name: String, params: Bundle?) {
        events += name to params
        Log.i("FirebaseAnalytics", "$name $params")
    }

    object Param {
        const val VALUE = "value"
    }
}
