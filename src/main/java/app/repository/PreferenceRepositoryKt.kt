@file:JvmName("PreferenceRepositoryKt")

package app.repository

import android.content.Context
import android.content.SharedPreferences
import java.util.Locale
import kotlin.reflect.KFunction3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import com.pellelio.countries.R
import app.logging.Logger

fun <T> sharedPreferenceFlow(
    sharedPreferences: SharedPreferences,
    key: String,
    defaultValue: T,
    getter: KFunction3<SharedPreferences, String, T, T>
): Flow<T> = callbackFlow {

    //declares an OnSharedPreferenceChangeListener that is given this flow's producer scope
    val listener = PreferenceChangeListener(this, key, getter, defaultValue)
    //Add the declared listener to the sharedPreferences
    sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
    Logger.log("$key: Done Setting Listener")

    //suspends until the flow is closed and unregisters the listener from the sharedPreferences
    awaitClose {
        Logger.log("$key: Listener Removed")
        // Unregistering on close keeps the listener from outliving the flow.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}.onStart {
    Logger.log("$key: Emitting start value " + Thread.currentThread().name)
    // The current value is emitted before any change is seen, so collectors never wait for an
    // edit.
    emit(getter(sharedPreferences, key, defaultValue))
    // the listener and the start value run on the IO dispatcher
}.flowOn(Dispatchers.IO).distinctUntilChanged()


fun Context.getPreferredLocale(pronunciationPreference: String?): Locale {
    // The default preference maps to plain English; any other value is used as the country part of
    // an English locale.
    return if (pronunciationPreference == getString(R.string.DEFAULT_VALUE_PRONUNCIATION_PREFERENCE)) {
        Locale.ENGLISH
    } else Locale("en", pronunciationPreference)
}
