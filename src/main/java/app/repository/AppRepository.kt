package app.repository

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
    val dailyRepository = PreferenceRepository.getInstance(context)

    //we get the daily preference and set the next alarm
    suspend fun checkAndSetDailyAlarm(){
        withContext(Dispatchers.IO){
            if (dailyRepository.getAutoUpdatePref()) { //if daily enabled
                val time = dailyRepository.getAutoUpdateTimePref()
                // No alarm is scheduled when the daily preference is off.
                AlarmReceiver.scheduleDailyAlarm(context, time.hours, time.minutes)
            }
        }
    }

    // Advances the word of the day id once a day; returns -1 when no update was due
    suspend fun updateWordOfTheDayID(): Int {
        return withContext(Dispatchers.IO) {
            val timeLastUpdate = dailyRepository.getWordOfTheDayIdLastUpdate()
            val currentTime = System.currentTimeMillis()
            val size = entityRepository.getEntityCount()
            // Strictly more than 24 hours (86,400,000 ms) must pass; a first run with last update
            // 0 always advances.
            return@withContext if (currentTime - timeLastUpdate > 60 * 60 * 24 * 1000) { //more than 24hrs since the last update
                var id = dailyRepository.getWordOfTheDayId().plus(1)
                // Ids wrap from the last entry back to 1, e.g. size 10 and current id 10 gives 1.
                if (id > size) id = 1
                dailyRepository.setWordOfTheDayIdPref(id)
                // Time is saved after the id so a failed write leaves the update due again.
                dailyRepository.setWordOfTheDayIdLastUpdate(currentTime)  //we are already in the background coroutine
                id
            } else
                -1
        }
    }

    suspend fun updateWordOfTheDayIDAndWidget(): Country? {
        return withContext(Dispatchers.IO) {
            //first update the word of the day id
            val newEntity = updateWordOfTheDayID()

            //now get new entity
            return@withContext if (newEntity != -1) {
                val entity = entityRepository.getEntity(newEntity)
                val theme = dailyRepository.getPreferenceTheme()
                //passing context to update the widget
                suspendCoroutineUninterceptedOrReturn { EntityRepositoryKt.updateWidget(context, entity, theme, it) }
                entity
            } else //else, null
                null
        }
    }
}
