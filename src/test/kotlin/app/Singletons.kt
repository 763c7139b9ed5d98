package app

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.repository.AppRepository
import app.repository.EntityRepository
import app.repository.PreferenceRepository
import app.repository.QuizRepository
import app.repository.SingletonHolder
import com.pellelio.xoftheday.data.database.CountryDatabaseBuilder
import com.pellelio.xoftheday.data.database.CountryEntityDatabase
import com.pellelio.xoftheday.data.database.QuizDatabase
import com.pellelio.xoftheday.data.database.QuizDatabaseBuilder

/**
 * Fresh process-wide holders, as a new process has. Robolectric keeps statics from test to test and
 * creates each test's App before @Before, so test classes call this in @After.
 */
fun resetSingletons() {
    reset(CountryEntityDatabase.companion) { CountryDatabaseBuilder.INSTANCE.invoke(it) }
    reset(QuizDatabase.companion) { QuizDatabaseBuilder.INSTANCE.invoke(it) }
    @Suppress("UNCHECKED_CAST")
    reset(PreferenceRepository::class.java.getField("Companion").get(null) as SingletonHolder<PreferenceRepository, Context>) { PreferenceRepository(it, null) }
    reset(QuizRepository.COMPANION) { QuizRepository(it, null) }
    reset(EntityRepository.Companion, construct(EntityRepository::class.java))
    reset(AppRepository.Companion, construct(AppRepository::class.java))
    // The activities' default view-model factory keeps the first App it is given for the process.
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
}

private fun <T> reset(holder: SingletonHolder<T, Context>, creator: (Context) -> T) {
    holder.instance = null
    holder.creator = creator
}

fun <T> construct(type: Class<T>): (Context) -> T =
    { context -> type.getDeclaredConstructor(Context::class.java).apply { isAccessible = true }.newInstance(context) }
