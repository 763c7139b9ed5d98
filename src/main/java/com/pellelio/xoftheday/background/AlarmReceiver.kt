/*
 * Posts a daily notification for the day's entity and schedules the repeating alarm that triggers
 * it. scheduleDailyAlarm registers a broadcast PendingIntent for this receiver with AlarmManager.
 * Each time the alarm fires, onReceive makes sure the notification channel exists, asks the
 * repository to advance the entity of the day, and builds a notification that opens MainActivity.
 * Purchase state from the App's billing source decides whether the notification also carries
 * capital, continent and currency. Channel creation and the builder must use the same channel id
 * string.
 */
package com.pellelio.xoftheday.background

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.pellelio.countries.R
import com.pellelio.xoftheday.App
import com.pellelio.xoftheday.activities.MainActivity
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.logging.Logger
import app.model.Country
import app.repository.AppRepository
import app.repository.Entity
import app.repository.EntityRepositoryKt

class AlarmReceiver : BroadcastReceiver() {

    /**
     * Runs synchronously: runBlocking holds onReceive until the notification is posted, so all
     * work finishes before the receiver returns. Nothing is posted when the repository yields no
     * entity.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        Logger.log("Alarm Received!")

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Daily Notification"
            val importance = NotificationManager.IMPORTANCE_HIGH
            // Creating a channel whose id already exists does not make a second one, so running
            // this on every alarm keeps the channel present without tracking it.
            val mChannel = NotificationChannel("id_daily_2", name, importance)
            mChannel.description = "Your daily dose of knowledge."
            mChannel.enableVibration(true)
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }

        // The extra marks this launch as coming from the notification.
        val mainIntent = Intent(context, MainActivity::class.java).apply {
            this.putExtra("ARG_MAIN_ACTIVITY_FROM_NOTIFICATION", true)
        }
        // Request code 1 with FLAG_ONE_SHOT lets the intent be sent only once. FLAG_IMMUTABLE
        // keeps its extras fixed.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            context,
            1,
            mainIntent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        val application = context.applicationContext
        if (application is App) application.logEvent("EVENT_ALARM_RECEIVER_CALLED", null)
        runBlocking {
            val repository = AppRepository.getInstance(context)
            val entityOfTheDay =
                withContext(Dispatchers.IO) { repository.updateWordOfTheDayIDAndWidget() }
            entityOfTheDay?.let { entity: Entity ->

                val isProUpgraded = if (application is App)
                    // first() takes the current purchase state and stops collecting. Without App,
                    // the user is treated as not upgraded.
                    application.billingDataSource.observePurchased(application.getString(R.string.pro_upgrade_id))
                        .first()
                else false

                val builder = NotificationCompat.Builder(context, "id_daily_2")
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(EntityRepositoryKt.lowercaseWord(entity))
                    .setContentText(if (isProUpgraded) "Expand notification for details!" else "Tap for details!")
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    // Set the intent that will fire when the user taps the notification
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_VIBRATE)

                if (isProUpgraded) {
                    // The expanded details assume the entity is a Country.
                    val country = entity as Country
                    val entitiesString = StringBuilder("Capital: ")
                        .append(country.capital).append("\n")
                        .append("Continent: ")
                        .append(country.region).append("\n")
                        .append("Currency: ")
                        .append(country.currency).toString()
                    builder.setStyle(NotificationCompat.BigTextStyle().bigText(entitiesString))
                }

                // The fixed id 0 means each day's notification replaces the previous one if it is
                // still showing.
                NotificationManagerCompat.from(context).notify(
                    0,
                    builder.build()
                )
            }
        }
    }

    companion object {
        fun scheduleDailyAlarm(context: Context, hour: Int, minute: Int) {
            Logger.log("Scheduling Alarm for $hour:$minute")
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val alarmIntent = Intent(context, AlarmReceiver::class.java).apply {}
            // The same request code and intent identify one PendingIntent, so scheduling again
            // replaces the earlier alarm rather than adding another.
            val alarmPendingIntent =
                PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE)

            // Set the alarm to start at the given time of day.
            val calendar: Calendar = Calendar.getInstance().apply {
                timeInMillis = System.currentTimeMillis()
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
            }
            // Example: when called at 20:00 for 08:30, today's 08:30 has passed, so the first
            // alarm moves to 08:30 tomorrow.
            if (calendar.timeInMillis < System.currentTimeMillis()) {
                Logger.log("Time in past, adding 24 hours.")
                calendar.add(Calendar.HOUR_OF_DAY, 24)
            }

            // RTC does not wake the device. The alarm then repeats every INTERVAL_DAY from the
            // first trigger time.
            alarmManager.setRepeating(
                AlarmManager.RTC,
                calendar.timeInMillis,
                AlarmManager.INTERVAL_DAY,
                alarmPendingIntent
            )
        }
    }
}
