/*
 * Builds Handlers for a Looper, optionally asynchronous, and at object initialization wraps an
 * async main-looper Handler in a coroutine dispatcher. createMainHandler picks its route by API
 * level: the plain constructor when async is false, a reflected hidden constructor below API 28,
 * and the reflected createAsync method from API 28 on.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.HandlerDispatcher

object MainHandlers {
    /**
     * Any throwable while building, such as a reflection failure, leaves this null instead of
     * failing initialization.
     */
    val mainDispatcher: HandlerDispatcher? = try {
        HandlerContext(createMainHandler(Looper.getMainLooper(), async = true), null, false)
    } catch (ignored: Throwable) {
        null
    }

    @Volatile
    private var choreographer: Choreographer? = null

    fun createMainHandler(looper: Looper, async: Boolean): Handler {
        if (!async) {
            return Handler(looper)
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Before API 28 an async Handler is only reachable through the hidden constructor
            return try {
                val asyncConstructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                )
                asyncConstructor.newInstance(looper, null, true)
            } catch (ignored: NoSuchMethodException) {
                Handler(looper)
            }
        } else {
            val createAsyncMethod = Handler::class.java.getDeclaredMethod(
                "createAsync", Looper::class.java
            )
            return createAsyncMethod.invoke(null, looper) as Handler
        }
    }
}
