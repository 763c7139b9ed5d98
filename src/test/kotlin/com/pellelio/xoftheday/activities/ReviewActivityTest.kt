/*
 * Exercises the list of past quizzes. Tests store QuizReview rows straight into QuizRepository,
 * open the list from the quiz tab or by building ReviewActivity, and read the RecyclerView rows as
 * text. The list and the store are filled off the main thread, so tests poll with waitFor or sleep
 * between idles before reading. The rows helper forces a measure and a layout so the list has
 * child views to read.
 */
package com.pellelio.xoftheday.activities

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.model.QuizQuestion
import app.model.QuizReview
import app.repository.QuizRepository
import app.repository.getReviewCount
import app.repository.insertQuizReview
import app.resetSingletons
import app.ui.QuizFragment
import com.pellelio.countries.R
import com.pellelio.xoftheday.QuizDriver.app
import app.idle
import com.pellelio.xoftheday.QuizDriver.screen
import app.waitFor
import com.pellelio.xoftheday.fragments.QuizReviewDetailFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReviewActivityTest {
    @After
    fun tearDown() = resetSingletons()

    private val repository get() = QuizRepository.getInstance(app)

    /** A stored quiz of two capitals questions: Paris answered right, Lima answered wrong. */
    private fun store(type: Int, date: Long) = runBlocking {
        // correctIndex 1 with chosenAnswer 1 makes Paris right at France, while Lima's
        // chosenAnswer 3, Fiji, misses Peru at 0; each stored review therefore scores one of two.
        val paris = QuizQuestion("Paris", arrayOf("Spain", "France", "Italy", "Chad"), 1).apply { chosenAnswer = 1 }
        val lima = QuizQuestion("Lima", arrayOf("Peru", "Chile", "Cuba", "Fiji"), 0).apply { chosenAnswer = 3 }
        // Only the type and the date vary; in the list, type 1 shows as Capitals quiz and type 2
        // as Currencies quiz.
        repository.insertQuizReview(QuizReview(1, type, 20_000, 2, 15, 2, listOf(paris, lima), 0, date))
    }

    private fun RecyclerView.rows(vararg ids: Int): List<List<String>> {
        // Without a layout pass the RecyclerView has no child views. A fixed 1000 by 3000 pixel
        // box holds the few rows stored here, and only rows inside it are read.
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 3000)
        // Each row becomes the texts of the given ids, in order; a missing id fails at the double
        // bang.
        return (0 until childCount).map { i -> ids.map { getChildAt(i).findViewById<TextView>(it)!!.text.toString() } }
    }

    @Test
    fun lastFiveQuizzesSaysNoneYetAndThenOpensTheReviews() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.viewpager.currentItem = 4
        idle()
        val lastFive = main.supportFragmentManager.fragments.filterIsInstance<QuizFragment>().single()
            .requireView().findViewById<View>(R.id.button_last_five_quiz)!!
        lastFive.performClick()
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() == "No quizzes taken yet" }
        // With no review stored, the button only shows a toast and starts nothing.
        assertNull(shadowOf(main).nextStartedActivity)

        store(1, 1_700_000_000_000)
        lastFive.performClick()
        // peekNextStartedActivity leaves the intent on the queue, so nextStartedActivity can still
        // read it.
        waitFor("the reviews") { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(ReviewActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun pastQuizzesAreListedNewestFirstAndOneOpensWithItsAnswers() {
        store(1, 1_700_000_000_000)
        // The second review is 100,000 ms, that is 100 seconds, newer, so it is listed first.
        store(2, 1_700_000_100_000)
        val reviews = Robolectric.buildActivity(ReviewActivity::class.java).setup().get()
        val list = reviews.findViewById<RecyclerView>(R.id.recycler_view_quiz_review)!!
        waitFor("the list") { list.adapter!!.itemCount == 2 }
        assertEquals(
            listOf(listOf("Currencies quiz", "1 of 2 right"), listOf("Capitals quiz", "1 of 2 right")),
            list.rows(R.id.quiz_review_title, R.id.quiz_review_score)
        )

        // Child 1 is the older capitals review; opening it lists both questions with their right
        // and chosen answers.
        list.getChildAt(1).performClick()
        waitFor("the answers") { reviews.findViewById<RecyclerView>(R.id.recycler_view_quiz_review_detail)?.adapter != null }
        assertEquals(QuizReviewDetailFragment::class.java, reviews.screen()!!.javaClass)
        assertEquals(
            listOf(listOf("Paris", "Right answer: France", "Your answer: France"), listOf("Lima", "Right answer: Peru", "Your answer: Fiji")),
            reviews.findViewById<RecyclerView>(R.id.recycler_view_quiz_review_detail)!!.rows(R.id.quiz_question_text, R.id.quiz_right_answer, R.id.quiz_chosen_answer)
        )
    }

    @Test
    fun removeAllEmptiesTheListOnlyOnceConfirmed() {
        store(1, 1_700_000_000_000)
        store(3, 1_700_000_100_000)
        val reviews = Robolectric.buildActivity(ReviewActivity::class.java).setup().get()
        val list = reviews.findViewById<RecyclerView>(R.id.recycler_view_quiz_review)!!
        waitFor("the list") { list.adapter!!.itemCount == 2 }

        reviews.findViewById<View>(R.id.button_remove_all_history)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        // Cancel must leave both reviews in place. The sleep between idles gives any background
        // delete time to run, so a count of 2 means nothing was removed.
        Thread.sleep(200)
        idle()
        assertEquals(2L, runBlocking { repository.getReviewCount() })

        reviews.findViewById<View>(R.id.button_remove_all_history)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming must empty both the store and the adapter.
        waitFor("an empty list") { runBlocking { repository.getReviewCount() } == 0L && list.adapter!!.itemCount == 0 }
    }
}
