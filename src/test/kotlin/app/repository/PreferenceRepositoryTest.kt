package app.repository

import android.content.Context
import com.pellelio.countries.R
import kotlinx.coroutines.runBlocking
import app.resetSingletons
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenceRepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = resetSingletons()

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
