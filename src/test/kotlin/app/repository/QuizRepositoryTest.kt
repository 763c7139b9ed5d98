package app.repository

import app.model.QuizQuestion
import app.model.QuizReview
import app.resetSingletons
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class QuizRepositoryTest {
    @After
    fun tearDown() = resetSingletons()

    @Test
    fun savesAQuizReviewWithItsQuestionsAndReadsItBack() = runBlocking {
        val repository = QuizRepository.getInstance(RuntimeEnvironment.getApplication())
        val question = QuizQuestion("France", arrayOf("Rome", "Paris", "Oslo", "Bern"), 1).apply { chosenAnswer = 2 }
        repository.insertQuizReview(QuizReview(0, 1, 30_000, 1, 10, 1, listOf(question), 0, 1_700_000_000_000))
        repository.insertQuizReview(QuizReview(1, 2, 20_000, 1, 10, 1, listOf(question), 0, 1_700_000_100_000))

        assertEquals(2L, repository.getReviewCount())
        val latest = withContext(Dispatchers.IO) { LatestQuizReviewCoroutine(repository, null).invokeSuspend(Unit) } as QuizReview
        assertEquals(2, latest.type)
        assertEquals(listOf(2, 1), repository.latestReviews.first().map { it.type })
        val read = latest.questions.single()
        assertEquals("France", read.text)
        assertArrayEquals(arrayOf("Rome", "Paris", "Oslo", "Bern"), read.options)
        assertEquals(1.toByte(), read.correctIndex)
        assertEquals(2.toByte(), read.chosenAnswer)

        repository.removeAllReviews()
        assertEquals(0L, repository.getReviewCount())
    }
}
