/*
 * Re-registers the daily alarm after the device finishes booting, because AlarmManager alarms do
 * not survive a reboot. runBlocking keeps onReceive open until the repository's check completes.
 */
package com.pellelio.xoftheday.background

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.runBlocking
import app.repository.AppRepository

class BootBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(pContext: Context, intent: Intent) {
        if (intent.action == "android.intent.action.BOOT_COMPLETED") {
            runBlocking {
                AppRepository.getInstance(pContext).checkAndSetDailyAlarm()
            }
        }
    }
}
