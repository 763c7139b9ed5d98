/*
 * Shows the result of a finished quiz and wires up the buttons on the result screen. onCreateView
 * inflates the data-bound layout and returns it at once. A coroutine tied to the view lifecycle
 * then loads the quiz entity from the activity-scoped ProUpgradeViewModel if none is selected yet,
 * fills in the score and rating text, and attaches a click listener to each button. The listeners
 * receive the fragment, the binding and the view-model lazies rather than the models themselves.
 * The upgrade state is observed through ProgressVisibilityObserver, and an ad check runs last.
 */
package com.pellelio.xoftheday.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.pellelio.countries.R
import app.coroutines.ProUpgradeViewModel
import app.coroutines.checkAndShowAd
import app.databinding.QuizResultBaseBinding
import kotlinx.coroutines.launch
import app.ui.PostQuizFalseClickListener
import app.ui.PostQuizNegativeClickListener
import app.ui.PostQuizOptionClickListener
import app.ui.PostQuizRateClickListener
import app.ui.PostQuizShareClickListener
import app.ui.ProgressVisibilityObserver
import app.ui.ViewModelLaunchClickListener
import app.ui.ViewModelLaunchClickListener2
import app.viewmodel.PostQuizViewModel

class PostQuizFragment : Fragment() {

    /** The quiz activity's shared model, for the listeners that are handed this fragment. */
    fun getViewModel() = viewModels<ProUpgradeViewModel>({ requireActivity() }).value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<QuizResultBaseBinding>(
            inflater,
            R.layout.fragment_post_quiz,
            container,
            false
        )

        // The fragment's view models are reached through lazies, so each one is created on first use.
        // The ProUpgradeViewModel is scoped to the activity, so its selected entity is shared
        // with the activity rather than kept per fragment.
        val quizViewModelLazy: Lazy<ProUpgradeViewModel> =
            viewModels<ProUpgradeViewModel>({ requireActivity() })
        // Scoped to this fragment, so result state does not outlive the fragment.
        val resultViewModelLazy: Lazy<PostQuizViewModel> =
            viewModels<PostQuizViewModel>()

        // Launched in the view's lifecycle scope, so the work is cancelled if the view is
        // destroyed before it finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            if (quizViewModelLazy.value.selectedEntity == null)
                // The entity is fetched only when the activity's model has none selected. Storing
                // it lets later calls reuse the same quiz.
                quizViewModelLazy.value.selectedEntity = quizViewModelLazy.value.fetchEntity()

            val quiz = quizViewModelLazy.value.selectedEntity!!

            val quizResult = quiz.score
            val quizTotal = quiz.numberOfQuestions

            binding.scoreText = quizResult.toString()
            // The thresholds use integer division. With 10 questions, 10/3*2 is 6 and 10/3 is 3,
            // so 10 is Flawless, 6 to 9 is good, 3 to 5 is not bad, and 0 to 2 is hard luck.
            val rateText = when {
                quizResult == quizTotal -> "Flawless!"
                quizResult >= quizTotal / 3 * 2 -> "You're good at this!"
                quizResult >= quizTotal / 3 -> "Not bad. Just a little more practice!"
                else -> "Hard Luck."
            }
            binding.rateText = rateText

            // Applies the score and rate text now instead of on the next frame.
            binding.executePendingBindings()

            binding.reviewButton.setOnClickListener(
                PostQuizFalseClickListener(
                    this@PostQuizFragment,
                    binding,
                    resultViewModelLazy
                )
            )
            binding.retakeQuizButton.setOnClickListener(
                PostQuizNegativeClickListener(
                    this@PostQuizFragment,
                    binding,
                    resultViewModelLazy
                )
            )
            binding.newQuizButton.setOnClickListener(
                PostQuizOptionClickListener(
                    quiz,
                    this@PostQuizFragment,
                    binding,
                    quizViewModelLazy,
                    resultViewModelLazy
                )
            )

            binding.rateButton.setOnClickListener(
                ViewModelLaunchClickListener(
                    this@PostQuizFragment
                )
            )
            binding.removeAdsButton.setOnClickListener(
                PostQuizShareClickListener(
                    this@PostQuizFragment,
                    quizViewModelLazy
                )
            )
            // The share button is looked up by id and must exist in the layout, or !! throws.
            binding.root.findViewById<View>(R.id.button_share)!!.setOnClickListener(ViewModelLaunchClickListener2(this@PostQuizFragment))

            // Observed with the view's lifecycle, so the observer is removed when the view is
            // destroyed.
            quizViewModelLazy.value.proUpgraded.observe(
                viewLifecycleOwner,
                ProgressVisibilityObserver(binding)
            )

            // Users without the upgrade get the interstitial loaded during the quiz.
            quizViewModelLazy.value.checkAndShowAd(requireActivity())
        }

        // Returned before the coroutine fills in the texts and listeners.
        return binding.root
    }

}
