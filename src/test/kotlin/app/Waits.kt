package app

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the work posted to the main looper. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs posted work until [condition] holds; the database and the preferences work on the IO dispatcher. */
fun waitFor(what: String, condition: () -> Boolean) {
    // A 30-second cap; the condition is checked again on every pass so slow IO work can finish.
    val end = System.currentTimeMillis() + 30_000
    while (true) {
        idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        // idle() does not run IO-dispatcher threads, so the sleep gives them time.
        Thread.sleep(20)
    }
}
