/*
 * Records which app a share went to: when a chooser reports the component the user picked, its
 * package name is logged under the key "value" as a share event through the App instance.
 */
package com.pellelio.xoftheday.background;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pellelio.xoftheday.App;

public final class ShareBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context pContext, Intent intent) {
        ComponentName targetApp = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        // Nothing is logged if the intent carries no chosen component.
        if (targetApp == null) {
            return;
        }
        Context applicationContext = pContext.getApplicationContext();
        // If the application context is any other class, the event is dropped without an error.
        if(applicationContext instanceof App) {
            Bundle bundle = new Bundle();
            bundle.putString("value", targetApp.getPackageName());
            ((App) applicationContext).logEvent("EVENT_SHARE_COMPLETED", bundle);
        }
    }
}
