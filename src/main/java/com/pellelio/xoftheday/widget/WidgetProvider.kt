/*
 * On each widget update, blocks the calling thread while it reads the stored word-of-the-day id
 * and theme preference, loads that entity, and hands both to updateWidget; afterwards it logs a
 * widget event if the application context is an App.
 */
package com.pellelio.xoftheday.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import app.repository.EntityRepository
import app.repository.PreferenceRepository
import app.repository.EntityRepositoryKt
import com.pellelio.xoftheday.App
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking

/**
 * Implementation of App Widget functionality.
 */
class WidgetProvider : AppWidgetProvider() {
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // runBlocking makes onUpdate wait until the widget update finishes, so the event is logged
        // only afterwards.
        runBlocking {
            val preferenceRepository: PreferenceRepository =
                PreferenceRepository.getInstance(context)
            val wordOfTheDayId: Int = preferenceRepository.getWordOfTheDayId()
            val theme = preferenceRepository.getPreferenceTheme()
            val entityRepository: EntityRepository = EntityRepository.getInstance(context)
            val entity = entityRepository.getEntity(wordOfTheDayId)
            suspendCoroutineUninterceptedOrReturn { EntityRepositoryKt.updateWidget(context, entity, theme, it) }
        }
        (context.applicationContext as? App)?.logEvent("EVENT_WIDGET_ADDED", null)

    }
}
