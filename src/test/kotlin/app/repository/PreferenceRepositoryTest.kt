package app.repository

import android.app.Application
import android.content.Context
import com.pellelio.countries.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App joins the build with the main-window issue
class PreferenceRepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun readsAndWritesStoredPreferences() = runBlocking {
        val repository = PreferenceRepository(context, null)
        assertEquals(ThemeMode.DARK, repository.getPreferenceTheme())
        repository.preferences.edit().putString(context.getString(R.string.PREF_THEME_KEY), "1").commit()
        assertEquals(ThemeMode.LIGHT, repository.getPreferenceTheme())

        repository.setPreferenceListType(ListType.DAILY_HISTORY)
        assertEquals(1, repository.preferences.getInt(context.getString(R.string.PREF_DEFAULT_ENTITY_TAB_LIST_KEY), 0))

        assertEquals(0, repository.getWordOfTheDayId())
        repository.setWordOfTheDayIdPref(7)
        assertEquals(7, repository.getWordOfTheDayId())
        assertEquals(true, repository.getPronunciationDialogPref())
        repository.setPronunciationDialogPref(false)
        assertEquals(false, repository.getPronunciationDialogPref())
        assertEquals(11, repository.getAutoUpdateTimePref().hours)
    }
}
