/*
 * Builds and runs a four-choice quiz for a fragment, either from a saved QuizReview or from
 * freshly shuffled entities filtered by the user's star preference. checkAndInitQuiz must run
 * first: it builds the questions once, wraps them in a QuizSession and copies the session's flows
 * into LiveData fields the UI observes. resumeQuiz then starts or restarts the timer, selectAnswer
 * scores each choice and moves the session forward, and onCleared stops a live quiz and stores its
 * state as a review. The session object is the shared state, and the ViewModel changes its flows
 * directly.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.Entity
import app.repository.EntityAccessor
import app.repository.EntityCapitalAccessor
import app.repository.EntityCurrencyAccessor
import app.repository.EntityIso2Accessor
import app.repository.EntityNameAccessor
import app.repository.EntityNameAccessorAlt
import app.repository.EntityNameAccessorFourth
import app.repository.EntityNameAccessorThird
import app.repository.EntityRegionAccessor
import app.repository.PreferenceRepository
import app.repository.QuizRepository
import app.repository.insertQuizReview
import app.repository.QuizStarFilter
import app.model.QuizQuestion
import app.model.QuizReview
import app.quiz.QuizSession
import app.quiz.QuizSession.QuizCallbacks
import app.quiz.QuizSession.QuizState
import com.pellelio.xoftheday.App
import java.util.Random
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class RunQuizFragmentViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Stays null until checkAndInitQuiz has run; selectAnswer fails with a null pointer exception
     * if it is called before then.
     */
    var currentQuiz: QuizSession? = null
        private set
    internal var actionHandlers: ActionHandlers? = null
    private val repository = PreferenceRepository.getInstance(application)

    /**
     * Both stay -1 until a session is built, then copy its total and its type.
     */
    var questionTotal: Int = -1
        private set

    var quizType: Int = -1
        private set

    /**
     * Each one mirrors one session flow and stays null until that flow first emits.
     */
    val secondsLeftLiveData = MutableLiveData<Int?>(null)
    val countLiveData = MutableLiveData<Int?>(null)
    val questionLiveData = MutableLiveData<QuizQuestion?>(null)
    val answeredLiveData = MutableLiveData<Int?>(null)
    val stateLiveData = MutableLiveData<QuizState?>(null)

    suspend fun checkAndInitQuiz(
        entities: Flow<List<Entity>>,
        quizType: Int,
        resumeQuiz: QuizReview?,
        actionHandlers: ActionHandlers
    ) {
        // Only the first call builds a session; later calls, such as after the fragment is
        // recreated, keep the running quiz and ignore their arguments, including the new handlers.
        currentQuiz ?: run {
            this.actionHandlers = actionHandlers
            val allEntities = entities.first()
            var hasResume = resumeQuiz != null
            var type = resumeQuiz?.type ?: quizType
            // An unknown quiz type drops the saved quiz and falls back to the first type
            if (type !in 0..3) {
                hasResume = false
                type = 0
            }
            // A resumed quiz keeps its own question count and time per question, while a new one
            // reads both from preferences.
            val questionTotal = if (hasResume) resumeQuiz!!.numberOfQuestions else repository.quizQuestionCount()
            val timePerQuestion = if (hasResume) resumeQuiz!!.timePerQuestion else repository.timePerQuestion()
            val starFilter = repository.starFilter()
            val quizQuestions = if (hasResume) {
                resumeQuiz!!.questions
            } else {
                // Shuffling first makes each slice below a random pick.
                val entitiesShuffled = allEntities.toMutableList()
                entitiesShuffled.shuffle()
                val shuffledAll = entitiesShuffled.toList()
                // Here position 1 means starred (a favourite) and 0 means unstarred, matching the
                // star filter choices.
                val unstarredEntities = shuffledAll.filter { it.position == 0 }
                val starredEntities = shuffledAll.filter { it.position == 1 }

                var filteredEntities: MutableList<Entity> = when (starFilter) {
                    QuizStarFilter.ALL -> shuffledAll
                    QuizStarFilter.UNSTARRED -> unstarredEntities
                    QuizStarFilter.STARRED -> starredEntities
                }.toMutableList()

                val remainingEntities: MutableList<Entity> = mutableListOf()

                if (filteredEntities.size < questionTotal) {
                    // Too few in the chosen group: the quiz is filled up from the other group,
                    // which also gives the wrong answers.
                    when (starFilter) {
                        QuizStarFilter.STARRED -> {
                            filteredEntities.addAll(unstarredEntities.slice(0 until (questionTotal - filteredEntities.size)))
                            remainingEntities.addAll(unstarredEntities.slice((questionTotal - filteredEntities.size) until unstarredEntities.size))
                        }
                        QuizStarFilter.UNSTARRED -> {
                            filteredEntities.addAll(starredEntities.slice(0 until (questionTotal - filteredEntities.size)))
                            remainingEntities.addAll(starredEntities.slice((questionTotal - filteredEntities.size) until starredEntities.size))
                        }
                        QuizStarFilter.ALL -> {}
                    }
                } else {
                    // When the chosen group is large enough, its first questionTotal entries
                    // become questions and the rest become wrong-answer candidates. For example,
                    // 30 starred entities with 10 questions give 10 questions and 20 leftovers.
                    // All 30 starred entities are then added again, so the question entities can
                    // also show up as wrong answers.
                    remainingEntities.addAll(filteredEntities.slice(questionTotal until filteredEntities.size))
                    filteredEntities = filteredEntities.slice(0 until questionTotal).toMutableList()
                    when (starFilter) {
                        QuizStarFilter.STARRED -> remainingEntities.addAll(starredEntities)
                        QuizStarFilter.UNSTARRED -> remainingEntities.addAll(unstarredEntities)
                        QuizStarFilter.ALL -> {}
                    }
                }

                // The type picks which entity field is asked and which field the answers show. The
                // check above keeps type in 0..3, so the throw branches are not reached.
                val questionEntityAccessor: EntityAccessor = when (type) {
                    0 -> EntityIso2Accessor.INSTANCE
                    1 -> EntityCapitalAccessor.INSTANCE
                    2 -> EntityNameAccessorThird.INSTANCE
                    3 -> EntityNameAccessorFourth.INSTANCE
                    else -> throw IllegalArgumentException("Unknown Quiz Type")
                }
                val answerEntityAccessor: EntityAccessor = when (type) {
                    0 -> EntityNameAccessorAlt.INSTANCE
                    1 -> EntityNameAccessor.INSTANCE
                    2 -> EntityCurrencyAccessor.INSTANCE
                    3 -> EntityRegionAccessor.INSTANCE
                    else -> throw IllegalArgumentException("Unknown Quiz Type")
                }
                // A pool with fewer than four different answers cannot give three wrong ones (a
                // star-filtered group may share one region or currency), so every entity joins it.
                if (remainingEntities.map { answerEntityAccessor.get(it) }.distinct().size < 4) remainingEntities.addAll(allEntities)
                // Each chosen entity becomes one question, with the correct answer at a random
                // slot and three wrong answers drawn from the pool.
                filteredEntities.map { entity ->
                    val question = questionEntityAccessor.get(entity)
                    val answers = Array(4) { "" }
                    // The slot is stored as a Byte and later compared with the Byte passed to
                    // selectAnswer; for example, 2 puts the entity's own value in answers[2].
                    val answerIndex = Random().nextInt(4).toByte()
                    for (i in 0..3) {
                        if (i == answerIndex.toInt()) {
                            answers[i] = answerEntityAccessor.get(entity)
                        } else {
                            var rand: String
                            // Draws pool entries until one differs from the correct value and from
                            // every value already placed, so no two choices repeat.
                            while (true) {
                                rand = answerEntityAccessor.get(remainingEntities.random())
                                if (rand !in answers && rand != answerEntityAccessor.get(entity)) break
                            }
                            answers[i] = rand
                        }
                    }
                    QuizQuestion(question, answers, answerIndex)
                }
            }
            // Sound settings are read once here, so changes made during the quiz only take effect
            // for a new session.
            val answerSound = repository.answerSoundEnabled()
            val tickSound = repository.tickSoundEnabled()
            // The handlers are suspend functions, so each callback starts a coroutine in
            // viewModelScope, which ends with the ViewModel.
            val callbacks = QuizCallbacks(
                onCorrect = { viewModelScope.launch { if (answerSound) actionHandlers.playCorrect() } },
                onWrong = { viewModelScope.launch { if (answerSound) actionHandlers.playWrong() } },
                onTick = { viewModelScope.launch { if (tickSound) actionHandlers.playTick() } },
                onFinish = { viewModelScope.launch { runQuizEnd() } }
            )
            val quizSession = QuizSession(type, quizQuestions, timePerQuestion, callbacks)
            currentQuiz = quizSession
            this.questionTotal = quizSession.total
            this.quizType = quizSession.quizType

            // collect suspends while the flow is active, so each flow gets its own coroutine; all
            // of them stop when viewModelScope is cancelled.
            viewModelScope.launch {
                quizSession.secondsLeft.collect { secondsLeftLiveData.value = it }
            }
            viewModelScope.launch {
                quizSession.correctCount.collect { countLiveData.value = it }
            }
            viewModelScope.launch {
                quizSession.currentQuestion.collect { questionLiveData.value = it }
            }
            viewModelScope.launch {
                quizSession.answeredCount.collect { answeredLiveData.value = it }
            }
            viewModelScope.launch {
                quizSession.state.collect { stateLiveData.value = it }
            }
        }
    }

    /**
     * Needs a built session with a question on screen, so resumeQuiz must have run first. With a
     * total of 10, the tenth answer raises answeredCount to 10 and finishes the session. Each
     * earlier answer shows questions[answeredCount], the next unanswered question.
     */
    fun selectAnswer(answerIndex: Byte) {
        val quizSession = currentQuiz!!
        val question = quizSession.currentQuestion.value!!
        if (answerIndex == question.correctIndex) {
            // The score is raised and the callback fired before the choice is recorded and the
            // index moves on.
            quizSession.correctCount.value += 1
            quizSession.callbacks.onCorrect()
        } else {
            quizSession.callbacks.onWrong()
        }
        // The choice is stored on the question object itself, so the session's question list keeps
        // the player's answers.
        quizSession.currentQuestion.value!!.chosenAnswer = answerIndex
        quizSession.answeredCount.value = quizSession.answeredCount.value + 1
        if (quizSession.answeredCount.value <= quizSession.total) {
            if (quizSession.answeredCount.value == quizSession.total) {
                quizSession.finish()
            } else {
                quizSession.currentQuestion.value = quizSession.questions[quizSession.answeredCount.value]
            }
        }
    }

    /**
     * Acts only when the state is NOT_STARTED or PAUSED. Running and ended quizzes are left as
     * they are, so repeated calls start no second timer.
     */
    fun resumeQuiz() {
        currentQuiz?.run {
            when (state.value) {
                QuizState.NOT_STARTED -> {
                    // A new session uses its existing timer and shows the question at
                    // answeredCount, so a resumed quiz continues at its first unanswered question.
                    timer.start()
                    currentQuestion.value = questions[answeredCount.value]
                    state.value = QuizState.RUNNING
                }
                QuizState.PAUSED -> {
                    // A paused quiz gets a fresh timer from createTimer, which replaces the stored
                    // one.
                    val timer = createTimer()
                    timer.start()
                    this.timer = timer
                    state.value = QuizState.RUNNING
                }
                else -> {}
            }
        }
    }

    /**
     * A quiz that is still running or paused is cancelled, so its timer stops once the ViewModel
     * is gone.
     */
    override fun onCleared() {
        currentQuiz?.run {
            when (state.value) {
                QuizState.RUNNING, QuizState.PAUSED -> {
                    timer.cancel()
                    state.value = QuizState.CANCELLED
                }
                else -> {}
            }
            // viewModelScope is already cancelled at this point, so the save runs in the
            // application's defaultScope. It runs for every existing session, whatever its state.
            getApplication<App>().defaultScope.launch {
                val quizRepository = QuizRepository.getOrCreate(getApplication())
                val entity = currentEntity()
                quizRepository.insertQuizReview(entity)
            }
        }
    }

    /**
     * Sound actions supplied by the caller; only the set passed to the first checkAndInitQuiz call
     * is kept.
     */
    class ActionHandlers(
        val playVictory: suspend () -> Int,
        val playCorrect: suspend () -> Int,
        val playWrong: suspend () -> Int,
        val playTick: suspend () -> Int
    )
}
