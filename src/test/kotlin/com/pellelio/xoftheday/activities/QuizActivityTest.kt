/*
 * Checks the quiz from both ends: launching it from the quiz tab or from a main window extra, and
 * playing it inside QuizActivity through the QuizDriver helpers. Tests read the question, score,
 * number and timer as text, and they move time forward with idleFor on the main looper.
 * Preferences and favourites are written off the main thread, so tests poll for them with waitFor.
 * Settings changed in the customise dialog are read back from PreferenceRepository, and then a
 * fresh quiz shows that they took effect.
 */
package com.pellelio.xoftheday.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.Spinner
import app.repository.EntityRepository
import app.repository.PreferenceRepository
import app.resetSingletons
import app.ui.QuizFragment
import com.pellelio.countries.R
import com.pellelio.xoftheday.QuizDriver.app
import com.pellelio.xoftheday.QuizDriver.countries
import app.idle
import com.pellelio.xoftheday.QuizDriver.options
import com.pellelio.xoftheday.QuizDriver.question
import com.pellelio.xoftheday.QuizDriver.quizIntent
import com.pellelio.xoftheday.QuizDriver.rightOption
import com.pellelio.xoftheday.QuizDriver.run
import com.pellelio.xoftheday.QuizDriver.screen
import app.waitFor
import com.pellelio.xoftheday.QuizDriver.startQuiz
import com.pellelio.xoftheday.QuizDriver.text
import com.pellelio.xoftheday.QuizDriver.wrongOption
import com.pellelio.xoftheday.fragments.PostQuizFragment
import com.pellelio.xoftheday.fragments.RunQuizFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class QuizActivityTest {
    @After
    fun tearDown() = resetSingletons()

    /**
     * A getter, so each use calls getInstance again instead of keeping one instance across the
     * reset after each test.
     */
    private val prefs get() = PreferenceRepository.getInstance(app)

    /** The main window on its quiz tab, and that tab's view. */
    private fun quizTab(): Pair<MainActivity, View> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Page 4 is the Quiz tab, the last of the five.
        main.binding.viewpager.currentItem = 4
        idle()
        return main to main.supportFragmentManager.fragments.filterIsInstance<QuizFragment>().single().requireView()
    }

    /**
     * findViewsWithText matches text by case-insensitive containment, so single fails if the label
     * is missing or shows in more than one view.
     */
    private fun View.button(text: String) =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single()

    @Test
    fun theCapitalsQuizFromTheTabAsksACapitalWithOneRightCountryAmongItsOptions() {
        val (main, tab) = quizTab()
        tab.button("Capitals quiz").performClick()
        // The click only records the QuizActivity intent; nextStartedActivity takes it off the
        // queue, and the test hands it to startQuiz.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(QuizActivity::class.java.name, started.component!!.className)

        val quiz = startQuiz(started)
        val options = quiz.options().map { it.text.toString() }
        assertEquals(4, options.toSet().size)
        // The option at correctIndex names the country whose capital the question shows, and that
        // name appears exactly once among the four options.
        val country = countries().single { it.name == quiz.question().options[quiz.question().correctIndex.toInt()] }
        assertEquals(country.capital, quiz.text(R.id.quiz_question))
        assertEquals(1, options.count { it == country.name })
        assertEquals("1", quiz.text(R.id.quiz_question_number))
        assertEquals("5", quiz.text(R.id.quiz_total))
    }

    @Test
    fun theRightOptionRaisesTheScoreAndAWrongOneDoesNot() {
        val quiz = startQuiz(quizIntent(1))
        val first = quiz.question()
        // A right answer raises the score to 1 and moves to question 2. A wrong one then leaves
        // the score at 1 and moves to question 3, and chosenAnswer keeps both choices.
        quiz.rightOption().performClick()
        idle()
        assertEquals("1", quiz.text(R.id.quiz_score))
        assertEquals("2", quiz.text(R.id.quiz_question_number))

        val second = quiz.question()
        quiz.wrongOption().performClick()
        idle()
        assertEquals("1", quiz.text(R.id.quiz_score))
        assertEquals("3", quiz.text(R.id.quiz_question_number))
        assertEquals(first.correctIndex, first.chosenAnswer)
        assertNotEquals(second.correctIndex, second.chosenAnswer)
    }

    @Test
    fun whenAQuestionsTimeRunsOutTheQuizMovesOnAndLeavesItUnanswered() {
        val quiz = startQuiz(quizIntent(1))
        val first = quiz.question()
        assertEquals("15", quiz.text(R.id.quiz_time_left))
        // After 14 of the default 15 seconds the timer reads 01, padded to two digits, and the
        // question has not changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14))
        assertEquals("01", quiz.text(R.id.quiz_time_left))
        assertEquals("1", quiz.text(R.id.quiz_question_number))

        // The 15th second moves on to question 2 with the score still 0 and no chosenAnswer on the
        // first; one second later the new question shows the full 15.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("2", quiz.text(R.id.quiz_question_number))
        assertEquals("0", quiz.text(R.id.quiz_score))
        assertNull(first.chosenAnswer)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("15", quiz.text(R.id.quiz_time_left))
    }

    @Test
    fun theCustomisedQuestionCountIsTheNumberOfQuestionsAsked() {
        val (main, tab) = quizTab()
        tab.findViewById<View>(R.id.button_customize)!!.performClick()
        waitFor("the customise dialog") { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        val count = dialog.findViewById<Spinner>(R.id.spinner_question_count)!!
        val time = dialog.findViewById<Spinner>(R.id.spinner_question_time)!!
        // The spinners open on 5 questions and 15 seconds. Position 1 of the count and position 0
        // of the time are saved as 10 and 5, and the test polls for those saved values.
        assertEquals("5", count.selectedItem)
        assertEquals("15", time.selectedItem)
        count.setSelection(1)
        time.setSelection(0)
        waitFor("the saved choices") { runBlocking { prefs.quizQuestionCount() == 10 && prefs.timePerQuestion() == 5 } }
        dialog.dismiss()

        tab.button("Capitals quiz").performClick()
        val quiz = startQuiz(shadowOf(main).nextStartedActivity)
        // The five-second limit shows as 05.
        assertEquals("05", quiz.text(R.id.quiz_time_left))
        var asked = 0
        // Answering the first option each time walks through the quiz until the screen is no
        // longer RunQuizFragment; that must take exactly 10 numbered questions and end on
        // PostQuizFragment.
        while (quiz.screen() is RunQuizFragment) {
            asked++
            assertEquals("$asked", quiz.text(R.id.quiz_question_number))
            quiz.options()[0].performClick()
            idle()
        }
        assertEquals(10, asked)
        assertTrue(quiz.screen() is PostQuizFragment)
    }

    @Test
    fun theSoundSwitchesSilenceTheAnswersAndTheTimer() {
        val quiz = startQuiz(quizIntent(1))
        quiz.rightOption().performClick()
        // The shadow of the quiz's SoundPool records which resources played, so the answer sound
        // and, two seconds on, the timer tick can be checked.
        val sounds = shadowOf(quiz.run.quizViewModel.soundEffects.soundPool)
        waitFor("the answer sound") { sounds.wasResourcePlayed(R.raw.correcto) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitFor("the tick") { sounds.wasResourcePlayed(R.raw.tick) }
        quiz.finish()

        val (main, tab) = quizTab()
        tab.findViewById<View>(R.id.button_customize)!!.performClick()
        waitFor("the customise dialog") { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<CheckBox>(R.id.cb_answer_sound)!!.isChecked)
        // performClick toggles each box, so the answer sound, which starts checked, ends up
        // unchecked, and both switches must be saved as off.
        dialog.findViewById<CheckBox>(R.id.cb_answer_sound)!!.performClick()
        dialog.findViewById<CheckBox>(R.id.cb_timer_sound)!!.performClick()
        waitFor("the saved switches") { runBlocking { !prefs.answerSoundEnabled() && !prefs.tickSoundEnabled() } }
        dialog.dismiss()

        tab.button("Capitals quiz").performClick()
        val silent = startQuiz(shadowOf(main).nextStartedActivity)
        silent.rightOption().performClick()
        silent.wrongOption().performClick()
        // Right then wrong leaves the score at 1, which shows both clicks landed. Three seconds of
        // clock and the sleep give the sounds time to play, yet none of the three is played by the
        // new quiz's own SoundPool.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        Thread.sleep(200)
        idle()
        assertEquals("1", silent.text(R.id.quiz_score))
        val silence = shadowOf(silent.run.quizViewModel.soundEffects.soundPool)
        assertFalse(silence.wasResourcePlayed(R.raw.correcto))
        assertFalse(silence.wasResourcePlayed(R.raw.wrong))
        assertFalse(silence.wasResourcePlayed(R.raw.tick))
    }

    @Test
    fun aFavouritesQuizWithTooFewFavouritesIsFilledUpFromTheOtherCountries() {
        // Source 1 is favourites. With none stored, the quiz still has five distinct questions,
        // each with four distinct options.
        runBlocking { prefs.setQuizSourcePref("1") }
        val withNone = startQuiz(quizIntent(1)).run.viewModel.currentQuiz!!.questions
        assertEquals(5, withNone.map { it.text }.toSet().size)
        assertTrue(withNone.all { it.options.toSet().size == 4 })

        val favourites = countries().filter { it.name == "Chad" || it.name == "Peru" }
        runBlocking { favourites.forEach { EntityRepository.getInstance(app).setFavoriteByName(it.name) } }
        // Favourites are written off the main thread, so the test polls countries until exactly
        // two are marked.
        waitFor("the favourites") { countries().count { it.fav == 1 } == 2 }
        val withTwo = startQuiz(quizIntent(1)).run.viewModel.currentQuiz!!.questions
        assertEquals(5, withTwo.size)
        // The two favourites' capitals fill the first two questions, in either order, and appear
        // in none of the other three.
        assertEquals(favourites.map { it.capital }.toSet(), withTwo.take(2).map { it.text }.toSet())
        assertFalse(withTwo.drop(2).any { q -> favourites.any { it.capital == q.text } })
    }

    @Test
    fun aFavouritesRegionQuizWhoseFavouritesShareOneRegionStillOffersFourRegions() {
        runBlocking { prefs.setQuizSourcePref("1") }
        val favourites = listOf("France", "Spain", "Italy", "Norway", "Poland")
        runBlocking { favourites.forEach { EntityRepository.getInstance(app).setFavoriteByName(it) } }
        waitFor("the favourites") { countries().count { it.fav == 1 } == 5 }
        // With type 3 and five European favourites, the questions are exactly those five
        // countries, and each offers four distinct options with Europe right.
        val questions = startQuiz(quizIntent(3)).run.viewModel.currentQuiz!!.questions
        assertEquals(favourites.toSet(), questions.map { it.text }.toSet())
        assertTrue(questions.all { it.options.toSet().size == 4 && it.options[it.correctIndex.toInt()] == "Europe" })
    }

    @Test
    fun theQuizLaunchExtraOfTheMainWindowStartsTheFlagsQuiz() {
        // The quiz extra on the main window starts QuizActivity at once; type 0 shows the flag
        // view and asks for the country by its iso2 text.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("quiz", "1")).setup().get()
        val quiz = startQuiz(shadowOf(main).nextStartedActivity)
        assertEquals(0, quiz.run.viewModel.quizType)
        val country = countries().single { it.name == quiz.rightOption().text.toString() }
        assertEquals(country.iso2, quiz.question().text)
        assertEquals(View.VISIBLE, quiz.findViewById<View>(R.id.quiz_flag)!!.visibility)
    }
}
