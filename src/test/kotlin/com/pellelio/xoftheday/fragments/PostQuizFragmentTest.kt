/*
 * Plays a whole capitals quiz through QuizDriver and tests the score screen that follows. That
 * covers the shown score and rating, the review stored in QuizRepository, the answer review, the
 * retake and new quiz buttons, sharing, the rate link and the interstitial ad. playAQuiz gives a
 * known mix of two right, one timed out and two wrong, so every test can expect a score of 2. Work
 * that runs off the main thread is polled with waitFor.
 */
package com.pellelio.xoftheday.fragments

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.QuizReview
import app.repository.QuizRepository
import app.repository.getReviewCount
import app.resetSingletons
import com.pellelio.countries.R
import com.pellelio.xoftheday.QuizDriver.app
import com.pellelio.xoftheday.QuizDriver.awaitQuestion
import app.idle
import com.pellelio.xoftheday.QuizDriver.quizIntent
import com.pellelio.xoftheday.QuizDriver.rightOption
import com.pellelio.xoftheday.QuizDriver.run
import com.pellelio.xoftheday.QuizDriver.screen
import app.waitFor
import com.pellelio.xoftheday.QuizDriver.startQuiz
import com.pellelio.xoftheday.QuizDriver.text
import com.pellelio.xoftheday.QuizDriver.wrongOption
import com.pellelio.xoftheday.activities.QuizActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PostQuizFragmentTest {
    @After
    fun tearDown() = resetSingletons()

    /**
     * Takes only the first emission of latestReviews, the list as it stands now, newest first as
     * the retake test shows.
     */
    private fun reviews(): List<QuizReview> = runBlocking { QuizRepository.getInstance(app).latestReviews.first() }

    /** A capitals quiz of five: the first two answered right, the third left to time out, the rest wrong. */
    private fun playAQuiz(): QuizActivity {
        val quiz = startQuiz(quizIntent(1))
        repeat(2) { quiz.rightOption().performClick(); idle() }
        // Sixteen seconds passes the default 15-second limit on question 3 and leaves it
        // unanswered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        // Wrong answers go on until the screen leaves RunQuizFragment.
        while (quiz.screen() is RunQuizFragment) { quiz.wrongOption().performClick(); idle() }
        waitFor("the score screen") { (quiz.screen() as? PostQuizFragment)?.view?.findViewById<TextView>(R.id.quiz_score_text)?.text?.isNotEmpty() == true }
        return quiz
    }

    @Test
    fun aFinishedQuizShowsItsScoreAndIsStoredAsAReview() {
        val quiz = playAQuiz()
        assertEquals("You scored 2", quiz.text(R.id.quiz_score_text))
        assertEquals("You're good at this!", quiz.text(R.id.quiz_rate_text))
        waitFor("the stored review") { runBlocking { QuizRepository.getInstance(app).getReviewCount() } == 1L }
        val review = reviews().single()
        // The review holds score 2, type 1 and five questions; numOfQuesAnswered is 5 although one
        // question timed out.
        assertEquals(listOf(2, 1, 5, 5), listOf(review.score, review.type, review.numberOfQuestions, review.numOfQuesAnswered))
    }

    @Test
    fun reviewAnswersShowsEachQuestionWithTheRightAndTheChosenAnswer() {
        val quiz = playAQuiz()
        // The questions are read before leaving the score screen; each expected row turns a null
        // chosenAnswer into Not answered.
        val questions = (quiz.screen() as PostQuizFragment).getViewModel().selectedEntity!!.questions
        quiz.findViewById<View>(R.id.button_review)!!.performClick()
        waitFor("the answers") { quiz.screen() is QuizReviewDetailFragment && quiz.findViewById<RecyclerView>(R.id.recycler_view_quiz_review_detail)?.adapter != null }
        // The retake button is hidden on the answer review opened from here.
        assertEquals(View.GONE, quiz.findViewById<View>(R.id.buttonRetakeQuiz)!!.visibility)
        val list = quiz.findViewById<RecyclerView>(R.id.recycler_view_quiz_review_detail)!!
        // A forced layout in a 1000 by 5000 pixel box makes the RecyclerView create the rows that
        // fit, and the comparison needs all five.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 5000)
        val rows = (0 until list.childCount).map { i ->
            listOf(R.id.quiz_question_text, R.id.quiz_right_answer, R.id.quiz_chosen_answer).map { list.getChildAt(i).findViewById<TextView>(it)!!.text.toString() }
        }
        val expected = questions.map { q ->
            val chosen = q.chosenAnswer?.let { q.options[it.toInt()] } ?: "Not answered"
            listOf(q.text, "Right answer: " + q.options[q.correctIndex.toInt()], "Your answer: $chosen")
        }
        assertEquals(expected, rows)
        // The answers run right, right, timed out, wrong, wrong; only the timed-out third reads
        // Not answered.
        assertEquals(listOf(true, true, false, false, false), questions.map { it.chosenAnswer?.toInt() == it.correctIndex.toInt() })
        assertEquals("Your answer: Not answered", rows[2][2])
    }

    @Test
    fun retakeAsksTheSameQuestionsAgainAndNewQuizStartsTheSameTypeAfresh() {
        val quiz = playAQuiz()
        val first = (quiz.screen() as PostQuizFragment).getViewModel().selectedEntity!!.questions.map { it.text }
        quiz.findViewById<View>(R.id.button_retake_quiz)!!.performClick()
        quiz.awaitQuestion()
        assertEquals(1, quiz.run.viewModel.quizType)
        // Retake keeps the type and repeats the same question texts in the same order.
        assertEquals(first, quiz.run.viewModel.currentQuiz!!.questions.map { it.text })
        while (quiz.screen() is RunQuizFragment) { quiz.rightOption().performClick(); idle() }
        waitFor("the retake's score") { quiz.screen() is PostQuizFragment && quiz.findViewById<TextView>(R.id.quiz_score_text)?.text == "You scored 5" }
        assertEquals("Flawless!", quiz.text(R.id.quiz_rate_text))
        waitFor("two reviews") { reviews().size == 2 }
        // Answering all five right gives Flawless!, and the newest review comes first, so the
        // scores read 5 then 2.
        assertEquals(listOf(5, 2), reviews().map { it.score })

        quiz.findViewById<View>(R.id.button_new_quiz)!!.performClick()
        quiz.awaitQuestion()
        assertEquals(1, quiz.run.viewModel.quizType)
        // New quiz keeps type 1 but draws different questions and resets the score to 0.
        assertFalse(first == quiz.run.viewModel.currentQuiz!!.questions.map { it.text })
        assertEquals("0", quiz.text(R.id.quiz_score))
    }

    @Test
    fun shareSendsTheScoreTextAndRateAsksPlayCoreForAReview() {
        val quiz = playAQuiz()
        quiz.findViewById<View>(R.id.button_share)!!.performClick()
        idle()
        val chooser = shadowOf(quiz).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share goes through a chooser wrapping an ACTION_SEND whose text is the score over
        // the question count, 2 / 5.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("You scored 2 / 5", share.getStringExtra(Intent.EXTRA_TEXT))

        quiz.findViewById<View>(R.id.message_rate)!!.performClick()
        // The rate link binds Play's in-app review service, which shows up as a started service.
        waitFor("the review request") { shadowOf(app).nextStartedService?.action == "com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE" }
    }

    @Test
    fun onlyAUserWithoutTheUpgradeGetsTheInterstitial() {
        val unpaid = playAQuiz()
        waitFor("the interstitial") { app.firebaseAnalytics.events.isNotEmpty() }
        // The unpaid quiz logs exactly one event, the ad shown, and keeps the remove-ads view
        // visible.
        assertEquals(listOf("EVENT_QUIZ_AD_SHOWN"), app.firebaseAnalytics.events.map { it.first })
        assertEquals(View.VISIBLE, unpaid.findViewById<View>(R.id.remove_ads)!!.visibility)

        app.billingDataSource.setPurchasedForTest(app.getString(R.string.pro_upgrade_id), true)
        val paid = playAQuiz()
        // The analytics log spans both quizzes, so a single unchanged event, read after the paid
        // quiz's log line shows the check ran, means no second ad was shown.
        waitFor("the upgrade checked") { ShadowLog.getLogs().any { it.msg == "Not showing Ad" } }
        assertEquals(listOf("EVENT_QUIZ_AD_SHOWN"), app.firebaseAnalytics.events.map { it.first })
        assertEquals(View.GONE, paid.findViewById<View>(R.id.remove_ads)!!.visibility)
    }
}
