/*
 * Resolves whichever activity the package manager returns for a launcher intent aimed at this
 * package, then takes it through Robolectric's setup. It then draws the decor view into an ARGB
 * bitmap and writes that out as a PNG. Native graphics mode makes the drawing real, and the fixed
 * 411dp by 891dp xxhdpi qualifiers keep the picture the same size on every run.
 */
package com.pellelio.xoftheday

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The start: launches the app as the launcher does and saves the window to target/screens/main.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartTest {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // The double bang fails the test at once if the package declares no launcher activity.
        val component = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
        val activityClass = Class.forName(component.name).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        val window = activity.window.decorView
        // The view has a size only after setup has laid it out; createBitmap throws on a zero
        // width or height.
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/main.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
