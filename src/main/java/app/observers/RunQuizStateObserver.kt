package app.observers

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.quiz.QuizSession.QuizState
import com.pellelio.countries.R
import com.pellelio.xoftheday.fragments.RunQuizFragment

/**
 * When the quiz finishes, hands it to the quiz activity's shared model as the quiz in hand and
 * moves on to the score screen.
 */
class RunQuizStateObserver(private val fragment: RunQuizFragment) : Observer<QuizState?> {
    override fun onChanged(value: QuizState?) {
        if (value == QuizState.FINISHED) {
            // Acts only on FINISHED, and currentQuiz must still be set then or the !! throws. The
            // review is stored before navigating so the score screen finds it.
            fragment.quizViewModel.selectedEntity = fragment.viewModel.currentQuiz!!.currentEntity()
            fragment.findNavController().navigate(R.id.action_fragmentRunQuiz_to_fragmentPostQuiz)
        }
    }
}
