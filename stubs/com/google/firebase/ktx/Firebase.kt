// Stand-in for Firebase's Kotlin entry point (com.google.firebase.ktx.Firebase), the receiver of
// the `Firebase.analytics` extension.
package com.google.firebase.ktx

object Firebase
