package app.quiz

import android.os.CountDownTimer
import app.model.QuizQuestion
import app.model.QuizReview
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One run of a quiz: its questions, the question on screen, the score and a timer that gives each
 * question timePerQuestion seconds. A question whose time runs out stays unanswered and the quiz
 * moves on; the quiz finishes after its last question.
 */
class QuizSession(
    val quizType: Int,
    val questions: List<QuizQuestion>,
    val timePerQuestion: Int,
    val callbacks: QuizCallbacks
) {
    enum class QuizState { NOT_STARTED, RUNNING, PAUSED, FINISHED, CANCELLED }

    class QuizCallbacks(
        val onCorrect: () -> Unit,
        val onWrong: () -> Unit,
        val onTick: () -> Unit,
        val onFinish: () -> Unit
    )

    val total = questions.size

    /** Seconds left to answer the question on screen. */
    val secondsLeft = MutableStateFlow(timePerQuestion)
    val correctCount = MutableStateFlow(0)
    val answeredCount = MutableStateFlow(0)
    val currentQuestion = MutableStateFlow<QuizQuestion?>(null)
    val state = MutableStateFlow(QuizState.NOT_STARTED)
    var timer: CountDownTimer = createTimer()

    private var timedQuestion: QuizQuestion? = null
    private var secondsTaken = 0L

    /** A timer that ticks each second from now; it counts down the question on screen. */
    fun createTimer(): CountDownTimer = object : CountDownTimer(total * (timePerQuestion + 1) * 1000L, 1000L) {
        // The first tick comes at once, so it only notes a new question
        private var started = false

        override fun onTick(millisUntilFinished: Long) {
            val question = currentQuestion.value
            // Identity check, so any new question object restarts the seconds, even one equal in
            // content.
            if (question !== timedQuestion) {
                timedQuestion = question
                secondsLeft.value = timePerQuestion
                started = true
                return
            }
            if (!started) {
                started = true
                return
            }
            // Counts only ticks that time a question; the tick that notes a new question is not
            // counted.
            secondsTaken++
            if (secondsLeft.value > 1) {
                secondsLeft.value -= 1
                callbacks.onTick()
            } else {
                secondsLeft.value = 0
                question?.chosenAnswer = null
                answeredCount.value += 1
                // answeredCount doubles as the next question's index; after 3 answered,
                // questions[3] shows.
                if (answeredCount.value == total) finish() else currentQuestion.value = questions[answeredCount.value]
            }
        }

        override fun onFinish() {}
    }

    fun finish() {
        // Cancelled first so no tick can arrive after the quiz is finished.
        timer.cancel()
        state.value = QuizState.FINISHED
        callbacks.onFinish()
    }

    /** This run as a review to store. */
    fun currentEntity() = QuizReview(
        correctCount.value, quizType, secondsTaken * 1000L, total, timePerQuestion,
        answeredCount.value, questions, 0, System.currentTimeMillis()
    )
}
