package app

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.widget.RemoteViews
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager

/**
 * Robolectric's AppWidgetManager drops an update addressed to a provider (its service is absent);
 * the widget service hands it to every widget bound to that provider, and so does this shadow.
 */
@Implements(AppWidgetManager::class)
class ProviderAppWidgetManager : ShadowAppWidgetManager() {
    /**
     * Expands the provider into its bound widget ids and reuses the per-id update, so each of
     * those widgets records the views.
     */
    @Implementation
    protected fun updateAppWidget(provider: ComponentName, views: RemoteViews) =
        updateAppWidget(getAppWidgetIds(provider), views)
}
