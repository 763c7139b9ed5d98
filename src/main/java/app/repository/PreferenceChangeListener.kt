package app.repository

import android.content.SharedPreferences
import kotlin.reflect.KFunction3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

/**
 * The listener of sharedPreferenceFlow: on a change it starts SharedPrefsListenerCoroutine in the
 * flow's producer scope, which sends the new value when the changed key is the flow's key.
 */
class PreferenceChangeListener<T>(
    private val scope: ProducerScope<T>,
    private val key: String,
    private val getter: KFunction3<SharedPreferences, String, T, T>,
    private val defaultValue: T,
) : SharedPreferences.OnSharedPreferenceChangeListener {
    @Suppress("UNCHECKED_CAST")
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, changedKey: String?) {
        // The casts drop T so one coroutine class serves every flow. changedKey can be null, for
        // example when the preferences are cleared.
        val job = SharedPrefsListenerCoroutine(key, changedKey, getter as kotlin.reflect.KFunction<Any>, sharedPreferences, defaultValue, scope as ProducerScope<Any>, null)
        // Each change starts its own coroutine in the flow's producer scope.
        scope.launch(block = job as suspend CoroutineScope.() -> Unit)
    }
}
