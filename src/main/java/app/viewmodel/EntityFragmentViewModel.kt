/*
 * Backs the entity list screen. The stored default-tab preference becomes a list-type flow, and
 * getEntities rebuilds its output whenever that type changes. It works from the entity list, the
 * id of the day's entity and the search query. The other members act on user actions: opening a
 * web search for the query, narrowing a list by prefix, and switching the stored list type in
 * viewModelScope.
 */
package app.viewmodel

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.repository.Entity
import app.repository.ListType
import app.repository.MappedPreferenceFlow
import app.repository.PreferenceRepository
import app.repository.sharedPreferenceFlow
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pellelio.countries.R
import com.pellelio.xoftheday.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class EntityFragmentViewModel(application: Application) : AndroidViewModel(application) {

    val repository: PreferenceRepository = PreferenceRepository.getInstance(application)

    /**
     * Reads the default-tab int preference, falling back to 0 when it is unset, and exposes it as
     * a ListType flow. Launching it in viewModelScope on IO ties its collection to the view
     * model's life.
     */
    val listTypeFlow: Flow<ListType> =
            sharedPreferenceFlow(repository.preferences,
                    repository.context.getString(R.string.PREF_DEFAULT_ENTITY_TAB_LIST_KEY),
                    0,
                    SharedPreferences::getInt
            ).let {
                MappedPreferenceFlow(source = it)
            }.also {
                it.launchIn(viewModelScope + Dispatchers.IO)
            }

    /**
     * The list type before search mode started; null when none is kept.
     */
    var currentTab: ListType? = null

    /**
     * The list of the tab, following the list type: all entities with the one of the day (its id
     * in wordOfTheDayId) in front, or the daily history; either narrowed by the search query.
     */
    fun getEntities(searchQuery: Flow<CharSequence>, entries: Flow<List<Entity>>, wordOfTheDayId: Flow<Int>): Flow<List<Entity>> =
            listTypeFlow.flatMapLatest { listType ->
                flow {
                    // Each new list type cancels the previous inner flow, so results for an old
                    // tab stop arriving. Both pipelines are built here, each pairing entries with
                    // the day's id first and then with the search query. They are handed to
                    // emitListType together with the list type.
                    emitListType(listType,
                            combine(combine(entries, wordOfTheDayId, EntitySearchFlowCoroutine(null) as suspend (List<Entity>, Int) -> List<Entity>),
                                    searchQuery, EntitySearchCoroutine(this@EntityFragmentViewModel, null) as suspend (List<Entity>, CharSequence) -> List<Entity>),
                            combine(combine(entries, wordOfTheDayId, ::dailyHistoryFlow),
                                    searchQuery, EntityDailyHistoryCoroutine(this@EntityFragmentViewModel, null) as suspend (List<Entity>, CharSequence) -> List<Entity>))
                }
            }

    /**
     * Suspends until the search text flow yields a value, then opens a Google search for it with
     * "country" added. The text is URL-encoded so that spaces and symbols survive.
     */
    internal suspend fun launchWebSearch(activity: Activity, searchTextFlow: Flow<CharSequence>) {
        Intent(Intent.ACTION_VIEW,
                // the entity type of this build is "country"
                if ("country" == "country") {
                    Uri.parse("https://www.google.com/search?q=${Uri.encode(searchTextFlow.first().toString())}+country")
                } else {
                    Uri.parse("https://www.google.com/search?q=${Uri.encode(searchTextFlow.first().toString())}+meaning")
                }).run {
            try {
                activity.startActivity(this)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(activity, "No browser found to launch web search.", Toast.LENGTH_SHORT).show()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            // The feature event is logged whether or not the launch succeeded, since it runs after
            // the try block.
            this@EntityFragmentViewModel.getApplication<App>().logEvent("EVENT_FEATURE_WEB_SEARCH", null)
        }
    }

    /**
     * Always keeps the first item and narrows the rest to words starting with the query, ignoring
     * case. For example, [Peru, Chile, China, Japan] with the query "ch" gives [Peru, Chile,
     * China]. An empty query keeps every item.
     */
    fun filterEntities(list: List<Entity>, searchQuery: CharSequence): List<Entity> {
        Logger.log("Flow Combine Search Text")
        // take(1) keeps an empty list empty.
        return list.take(1)
                .plus(list.slice(1 until list.size)
                        .filter {
                            (it.word.startsWith(searchQuery, true))
                        })
                .let {
                    // the entity type of this build is "country", so this fallback is not taken
                    if ("country" == "idiom" && it.size <= 1) {
                        list.take(1)
                                .plus(list.slice(1 until list.size)
                                        .filter {
                                            (it.word.contains(searchQuery, true))
                                        })
                    } else {
                        it
                    }
                }
    }

    /**
     * Switches the stored list type in viewModelScope, so it is cancelled when the view model is
     * cleared.
     */
    internal fun toggleListType(): Job = viewModelScope.launch {
        ToggleListTypeSuspend(this@EntityFragmentViewModel)
    }
}
