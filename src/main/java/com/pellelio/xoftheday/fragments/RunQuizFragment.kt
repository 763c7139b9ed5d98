/*
 * Runs one quiz screen. onCreateView inflates the layout, launches a coroutine that sets up the
 * quiz through RunQuizFragmentViewModel, wires its LiveData streams to observers that update the
 * binding, attaches the four button listeners and requests an interstitial ad. Two view models
 * share the work: the activity-scoped ProUpgradeViewModel supplies favourites, the selected
 * entity, sound effects and the ad callback's target, while the fragment-scoped one holds
 * currentQuiz and its state. onPause pauses a running quiz and onResume calls resumeQuiz again, so
 * the quiz follows the fragment's visibility.
 */
package com.pellelio.xoftheday.fragments

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.coroutines.InterstitialLoadCallback
import app.coroutines.ProUpgradeViewModel
import app.databinding.CountryDetailBaseBinding
import app.observers.RunQuizAnsweredObserver
import app.observers.RunQuizStateObserver
import app.quiz.QuizSession
import app.repository.EntityRepositoryKt
import app.shared.RunQuizIndexObserver
import app.ui.RunQuizClickListener
import app.ui.RunQuizFirstOptionListener
import app.ui.RunQuizFragmentArgs
import app.ui.RunQuizNumberObserver
import app.ui.RunQuizResultObserver
import app.ui.RunQuizSecondOptionListener
import app.ui.RunQuizThirdOptionListener
import app.viewmodel.RunQuizFragmentViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.pellelio.countries.R
import com.pellelio.xoftheday.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RunQuizFragment : Fragment() {

    /**
     * Scoped to the activity so the favourites, selected entity and billing lifecycle are
     * shared with it rather than created anew for this fragment.
     */
    val quizViewModel: ProUpgradeViewModel by viewModels({requireActivity()})
    /**
     * Scoped to this fragment, so it keeps currentQuiz across configuration changes but is not
     * shared with the activity.
     */
    val viewModel: RunQuizFragmentViewModel by viewModels()
    /**
     * Supplies quizType, which is passed to checkAndInitQuiz.
     */
    private val navArgs: RunQuizFragmentArgs by navArgs()

    // Initialises the quiz, then fills the binding once the quiz is ready
    private fun setUpQuiz(binding: CountryDetailBaseBinding) = lifecycleScope.launch {
        // The binding fields below are set only after this call returns, so they read the quiz
        // state it produced.
        viewModel.checkAndInitQuiz(
            quizViewModel.favourites,
            navArgs.quizType,
            quizViewModel.selectedEntity,
            RunQuizFragmentViewModel.ActionHandlers(
                playVictory = {
                    withContext(Dispatchers.Default) {
                        quizViewModel.soundEffects.playSoundVictory()
                    }
                },
                playCorrect = {
                    withContext(Dispatchers.Default) {
                        quizViewModel.soundEffects.playSoundCorrect()
                    }
                },
                playWrong = {
                    withContext(Dispatchers.Default) {
                        quizViewModel.soundEffects.playSoundWrong()
                    }
                },
                playTick = {
                    withContext(Dispatchers.Default) {
                        quizViewModel.soundEffects.playSoundTick()
                    }
                }
            )
        )

        // viewModel.quizType is read after initialisation, so it reflects the quiz that was set up
        // rather than the raw argument.
        binding.visited = EntityRepositoryKt.isPrimaryQuizType(viewModel.quizType)
        binding.currency = viewModel.questionTotal.toString()

        // resumeQuiz is also called from onResume, so it may run more than once for one quiz.
        viewModel.resumeQuiz()

        // favorite is false from onCreateView until this coroutine completes, so the layout can
        // tell whether setup has finished.
        binding.favorite = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding: CountryDetailBaseBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_run_quiz,
            container,
            false
        )

        binding.favorite = false

        // The coroutine is only launched here, so the observers below are registered before setup
        // completes.
        setUpQuiz(binding)

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed even
        // if the fragment remains.
        viewModel.secondsLeftLiveData.observe(viewLifecycleOwner, RunQuizIndexObserver(binding, 2))

        viewModel.countLiveData
            .observe(viewLifecycleOwner, RunQuizNumberObserver(binding))

        viewModel.questionLiveData
            .observe(viewLifecycleOwner, RunQuizResultObserver(binding))

        viewModel.answeredLiveData.observe(viewLifecycleOwner, RunQuizAnsweredObserver(binding))
        viewModel.stateLiveData.observe(viewLifecycleOwner, RunQuizStateObserver(this))

        binding.favoriteButton.setOnClickListener(RunQuizFirstOptionListener(this))
        binding.visitedButton.setOnClickListener(RunQuizSecondOptionListener(this))
        binding.shareButton.setOnClickListener(RunQuizThirdOptionListener(this))
        binding.mapButton.setOnClickListener(RunQuizClickListener(this, 1))

        val adRequest = AdRequest.Builder().build()
        // Loading uses the application context, and the result is delivered to
        // InterstitialLoadCallback, which holds the activity-scoped view model.
        InterstitialAd.load(
            quizViewModel.getApplication<Application>(),
            quizViewModel.getApplication<App>().getString(R.string.interstitial_ad_id),
            adRequest,
            InterstitialLoadCallback(quizViewModel)
        )

        return binding.root
    }


    override fun onPause() {
        super.onPause()
        // If no quiz exists yet, nothing happens. Only a RUNNING quiz changes state, and any other
        // state is left as it is.
        viewModel.currentQuiz?.let {
            when (it.state.value) {
                QuizSession.QuizState.RUNNING -> {
                    // The timer is cancelled before the state becomes PAUSED, so no tick arrives
                    // while the quiz is paused.
                    it.timer.cancel()
                    it.state.value = QuizSession.QuizState.PAUSED
                }
                else -> {
                    //DO NOTHING
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.resumeQuiz()
    }
}
