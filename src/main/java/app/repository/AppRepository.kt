package app.repository

import android.app.AlarmManager
import android.content.Context
import app.model.Country
import com.pellelio.xoftheday.background.AlarmReceiver
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppRepository private constructor(private val context: Context) {
    /**
     * A single instance is shared per process, built from the first context passed.
     */
    companion object : SingletonHolder<AppRepository, Context>(::AppRepository)

    val entityRepository = EntityRepository.getInstance(context)
    val preferenceRepository = PreferenceRepository.getInstance(context)

    //we get the daily preference and set the next alarm
    suspend fun checkAndSetDailyAlarm(){
        withContext(Dispatchers.IO){
            if (preferenceRepository.getAutoUpdatePref()) { //if daily enabled
                val time = preferenceRepository.getAutoUpdateTimePref()
                // No alarm is scheduled when the daily preference is off.
                AlarmReceiver.scheduleDailyAlarm(context, time.hours, time.minutes)
            }
        }
    }

    // Advances the word of the day id once a day; returns -1 when no update was due
    suspend fun updateWordOfTheDayID(): Int {
        return withContext(Dispatchers.IO) {
            val timeLastUpdate = preferenceRepository.getWordOfTheDayIdLastUpdate()
            val currentTime = System.currentTimeMillis()
            val size = entityRepository.getEntityCount()
            // Strictly more than 24 hours (86,400,000 ms) must pass; a first run with last update
            // 0 always advances.
            return@withContext if (currentTime - timeLastUpdate > AlarmManager.INTERVAL_DAY) { //more than 24hrs since the last update
                var id = preferenceRepository.getWordOfTheDayId().plus(1)
                // Ids wrap from the last entry back to 1, e.g. size 10 and current id 10 gives 1.
                if (id > size) id = 1
                preferenceRepository.setWordOfTheDayIdPref(id)
                // Time is saved after the id so a failed write leaves the update due again.
                preferenceRepository.setWordOfTheDayIdLastUpdate(currentTime)  //we are already in the background coroutine
                id
            } else
                -1
        }
    }

    suspend fun updateWordOfTheDayIDAndWidget(): Country? {
        return withContext(Dispatchers.IO) {
            //first update the word of the day id
            val newId = updateWordOfTheDayID()

            //now get new entity
            return@withContext if (newId != -1) {
                val entity = entityRepository.getEntity(newId)
                val theme = preferenceRepository.getPreferenceTheme()
                //passing context to update the widget
                suspendCoroutineUninterceptedOrReturn { EntityRepositoryKt.updateWidget(context, entity, theme, it) }
                entity
            } else //else, null
                null
        }
    }
}
