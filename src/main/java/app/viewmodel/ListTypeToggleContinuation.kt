/*
 * Switches the entity list between its types, first checking the current type and a first-time
 * flag held by the repository before toggling.
 */
package app.viewmodel

import android.app.Activity
import app.dialog.ProgressDialogBuilder
import app.repository.ListType
import com.pellelio.countries.R
import com.pellelio.xoftheday.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Leaving the alphabetical list may show a one-time explanatory dialog; every path ends with
 * toggleListType.
 */
internal suspend fun EntityFragmentViewModel.handleListTypeToggle(activ: Activity) {
    // Only the current value of listTypeFlow is read, so later emissions do not affect this call.
    val listType = listTypeFlow.first()
    if (listType == ListType.ALPHABETICAL) {
        val firstTimeHistoryList =
            repository.run {
                withContext(Dispatchers.IO) {
                    getFirstTimeDailyHistoryListPref()
                }
            }
        // Compared with true so that a null or false preference skips the dialog.
        if (firstTimeHistoryList == true) {
            val app = getApplication<App>()
            // The lowercased plural entity name is inserted into the message template.
            val msg = app
                .getString(R.string.ENTIY_PLURAL)
                .lowercase()
                .let { entity ->
                    app.getString(
                        R.string.ALERT_FIRST_TIME_DAILY_HISTORY_LIST_MESSAGE,
                        entity
                    )
                }
            ProgressDialogBuilder(activ).run {
                setMessage(msg)
                setPositiveButton("Okay", CloseClickListener.instance)
                show()
            }
            // Saving the flag after the dialog is shown keeps it from appearing on later toggles.
            withContext(Dispatchers.IO) {
                repository.setFirstTimeDailyHistoryList()
            }
        }
    }
    toggleListType()
}
