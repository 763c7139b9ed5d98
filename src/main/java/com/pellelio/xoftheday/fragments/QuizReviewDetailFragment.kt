/*
 * Shows a quiz's questions in a vertical list for review, with pronunciation and favourite actions
 * on each question. The layout is inflated first. A coroutine tied to the fragment lifecycle then
 * loads the entity into the activity-scoped view model if needed, and builds the adapter from the
 * entity's questions, favourites and type. When the navigation arguments disallow retakes, the
 * floating button is hidden and gets no listener.
 */
package com.pellelio.xoftheday.fragments

import adapters.QuizAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellelio.countries.R
import com.pellelio.xoftheday.App
import app.coroutines.ProUpgradeViewModel
import app.databinding.QuizReviewBaseBinding
import kotlinx.coroutines.launch
import app.ui.ExitReviewClickListener
import app.ui.QuizReviewDetailFragmentArgs
import app.viewmodel.QuizReviewDetailFragmentViewModel

class QuizReviewDetailFragment : Fragment() {
    /**
     * The navigation arguments, read for allowRetake to decide whether the button is shown and
     * wired.
     */
    private val args by navArgs<QuizReviewDetailFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // root itself.
        val binding = DataBindingUtil.inflate<QuizReviewBaseBinding>(inflater, R.layout.fragment_quiz_review_detail, container, false)
        // Owned by the hosting activity so the loaded entity is shared
        val quizViewModel by viewModels<ProUpgradeViewModel>({ requireActivity() })
        // Scoped to this fragment, and the adapter callbacks below send pronunciation and
        // favourite changes through it.
        val reviewViewModel by viewModels<QuizReviewDetailFragmentViewModel>()
        // onCreateView returns before this coroutine completes, so the list starts empty and is
        // filled once the entity is available.
        lifecycleScope.launch {
            // Fetch the entity only if it hasn't been loaded yet
            if (quizViewModel.selectedEntity == null) {
                quizViewModel.selectedEntity = quizViewModel.fetchEntity()
            }
            val entity = quizViewModel.selectedEntity!!
            if (!args.allowRetake) {
                binding.floatingButton.visibility = View.GONE
            }
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                // toMutableList hands the adapter a new mutable list holding the favourites for
                // this entity's questions.
                adapter = QuizAdapter(
                    entity.questions,
                    reviewViewModel.getFavListForQuestions(
                        quizViewModel.favourites,
                        entity
                    ).toMutableList(),
                    QuizAdapter.Listener(
                        onPronounceClicked = { q ->
                            reviewViewModel.getApplication<App>().pronounceWord(
                                q,
                                requireActivity()
                            )
                        },
                        onSetFav = { reviewViewModel.setFav(it) },
                        onRemoveFromFav = { reviewViewModel.unsetFav(it) }
                    ),
                    entity.type
                )
            }
        }
        // Checked outside the coroutine, so the listener is attached at once; the view model is
        // passed lazily and is resolved only when first needed.
        if (args.allowRetake) binding.floatingButton.setOnClickListener(
            ExitReviewClickListener(this, lazy { reviewViewModel })
        )
        return binding.root
    }
}
