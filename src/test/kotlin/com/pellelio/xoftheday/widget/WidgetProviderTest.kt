/*
 * Checks through Robolectric that WidgetProvider fills a home-screen widget from stored
 * preferences. Each createWidget on the shadowed AppWidgetManager adds a new widget and has the
 * provider build its views, so each call reads the preferences as they stand at that moment. The
 * test moves from no stored id, to id 75 with no theme, to id 75 with a theme.
 */
package com.pellelio.xoftheday.widget

import android.appwidget.AppWidgetManager
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import app.ProviderAppWidgetManager
import app.repository.EntityRepository
import app.repository.PreferenceRepository
import app.resetSingletons
import com.pellelio.countries.R
import com.pellelio.xoftheday.App
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProviderAppWidgetManager::class])
class WidgetProviderTest {
    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun tearDown() = resetSingletons()

    @Test
    fun onUpdateShowsTheStoredCountryInTheThemesLayout() {
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Nothing stored yet: the empty layout.
        val empty = widgets.getViewFor(widgets.createWidget(WidgetProvider::class.java, R.layout.widget_layout_dark))
        assertEquals(app.getString(R.string.widget_empty), (empty as TextView).text.toString())
        // The analytics stub keeps each logged event in memory, so the last one shows the widget's
        // addition was reported.
        assertEquals("EVENT_WIDGET_ADDED", app.firebaseAnalytics.events.last().first)

        val preferences = PreferenceRepository.getInstance(app)
        runBlocking { preferences.setWordOfTheDayIdPref(75) }
        // Each call adds a fresh widget and reflects what was stored before it. The layout passed
        // does not decide what is shown: the empty layout is requested, yet the dark colour is
        // expected below.
        fun shown() = widgets.getViewFor(widgets.createWidget(WidgetProvider::class.java, R.layout.widget_layout_empty))
        assertEquals(0xFF212121.toInt(), (shown().background as ColorDrawable).color) // no theme stored: the dark layout
        // A stored theme of "1" gives the light layout, as the white background below expects.
        preferences.preferences.edit().putString(app.getString(R.string.PREF_THEME_KEY), "1").commit()
        val view = shown()
        val country = runBlocking { EntityRepository.getInstance(app).getEntity(75)!! }
        // The word line is the lowercased name, the meaning line is the region and the usage line
        // is the capital.
        assertEquals(country.name.lowercase(), view.findViewById<TextView>(R.id.widget_word)!!.text.toString())
        assertEquals(country.region, view.findViewById<TextView>(R.id.widget_meaning)!!.text.toString())
        assertEquals(country.capital, view.findViewById<TextView>(R.id.widget_usage)!!.text.toString())
        assertEquals(0xFFFFFFFF.toInt(), (view.background as ColorDrawable).color) // the light layout
        assertTrue(view.hasOnClickListeners())
    }
}
