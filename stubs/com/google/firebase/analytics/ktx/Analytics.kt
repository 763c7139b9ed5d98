// Stand-in for Firebase Analytics' Kotlin extension `Firebase.analytics`: each read gives a new,
// empty FirebaseAnalytics stand-in (the App keeps the one it takes at its start).
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics()
