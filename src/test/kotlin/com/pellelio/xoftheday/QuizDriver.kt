/*
 * Helpers shared by the quiz tests. They start QuizActivity with a quiz type and read the current
 * question from the RunQuizFragment that the navigation host shows. startQuiz returns only once
 * awaitQuestion sees the question layout visible and the view model holding a question, so the
 * option helpers can be used straight away.
 */
package com.pellelio.xoftheday

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.idle
import app.model.Country
import app.waitFor
import app.repository.EntityRepository
import com.pellelio.countries.R
import com.pellelio.xoftheday.activities.QuizActivity
import com.pellelio.xoftheday.fragments.RunQuizFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Drives the quiz screens the way a user does, for the quiz tests. */
object QuizDriver {
    val app get() = RuntimeEnvironment.getApplication() as App

    /**
     * Blocks the test thread for the first list the repository's flow emits.
     */
    fun countries(): List<Country> = runBlocking { EntityRepository.getInstance(app).entitiesFlow.first() }

    fun startQuiz(intent: Intent): QuizActivity =
        Robolectric.buildActivity(QuizActivity::class.java, intent).setup().get().also { it.awaitQuestion() }

    fun quizIntent(type: Int): Intent = Intent(app, QuizActivity::class.java).putExtra("KEY_QUIZ_ACTIVITY_QUIZ_TYPE", type)

    /** The fragment the quiz graph shows now. */
    fun FragmentActivity.screen(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /**
     * The safe casts keep the poll returning false, rather than throwing, while another screen is
     * shown.
     */
    fun QuizActivity.awaitQuestion() = waitFor("a question") {
        (screen() as? RunQuizFragment)?.view?.findViewById<View>(R.id.quiz_question_layout)?.visibility == View.VISIBLE &&
            (screen() as RunQuizFragment).viewModel.currentQuiz?.currentQuestion?.value != null
    }

    /**
     * The cast throws when the host shows any screen other than RunQuizFragment.
     */
    val QuizActivity.run get() = screen() as RunQuizFragment

    fun QuizActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    fun QuizActivity.options(): List<Button> =
        listOf(R.id.quiz_option_1, R.id.quiz_option_2, R.id.quiz_option_3, R.id.quiz_option_4).map { findViewById<Button>(it)!! }

    /** The question on screen as the quiz holds it. */
    fun QuizActivity.question() = run.viewModel.currentQuiz!!.currentQuestion.value!!

    /**
     * Matches buttons by text against the option at correctIndex; single() fails if no button, or
     * more than one, shows that text.
     */
    fun QuizActivity.rightOption() = options().single { it.text == question().options[question().correctIndex.toInt()] }

    /**
     * Picks the first button in option order whose text differs from the correct option.
     */
    fun QuizActivity.wrongOption() = options().first { it.text != question().options[question().correctIndex.toInt()] }
}
