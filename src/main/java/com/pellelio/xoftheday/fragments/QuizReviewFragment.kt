/*
 * Inflates the review list and fills a RecyclerView from the activity-scoped ProUpgradeViewModel's
 * entities flow. It also wires the remove-all button to a listener that holds a lazily created
 * HistoryViewModel. Tapping a row stores that review as the view model's selectedEntity and then
 * navigates to the detail screen. Each emitted list replaces the adapter's whole content while the
 * view exists.
 */
package com.pellelio.xoftheday.fragments

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.ProUpgradeViewModel
import app.model.QuizReview
import app.ui.ActionFragmentQuizReviewToQuizReviewDetailFragment
import app.ui.RemoveAllHistoryClickListener
import app.viewmodel.HistoryViewModel
import com.pellelio.countries.R
import kotlinx.coroutines.launch

/**
 * The list of past quizzes, newest first. A quiz opens its answers; "Remove all" clears the list
 * once confirmed.
 */
class QuizReviewFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_quiz_review, container, false)
        // Owned by the hosting activity, so the answers screen finds the quiz chosen here
        val quizViewModel by viewModels<ProUpgradeViewModel>({ requireActivity() })
        // Passed as the Lazy itself, not its value, so creating the view model is left to the
        // listener.
        val historyViewModelLazy = viewModels<HistoryViewModel>()
        // The selection is stored before navigating, so the review is in place by the time the
        // detail destination is created; false is handed to the generated action as it stands.
        val adapter = QuizReviewListAdapter { review ->
            quizViewModel.selectedEntity = review
            findNavController().navigate(ActionFragmentQuizReviewToQuizReviewDetailFragment(false))
        }
        ViewCompat.requireViewById<RecyclerView>(view, R.id.recycler_view_quiz_review).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            this.adapter = adapter
        }
        // The view lifecycle scope cancels collection when the view is destroyed, so a re-created
        // view does not leave an old collector feeding a detached adapter.
        viewLifecycleOwner.lifecycleScope.launch {
            quizViewModel.entities.collect { adapter.submit(it) }
        }
        ViewCompat.requireViewById<Button>(view, R.id.button_remove_all_history)
            .setOnClickListener(RemoveAllHistoryClickListener(this, historyViewModelLazy))
        return view
    }

    private class QuizReviewListAdapter(private val onClick: (QuizReview) -> Unit) :
        RecyclerView.Adapter<QuizReviewListAdapter.ViewHolder>() {
        /**
         * Empty until the first emission, so the list starts with no rows.
         */
        private var reviews: List<QuizReview> = emptyList()

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

        fun submit(list: List<QuizReview>) {
            reviews = list
            // The whole list is swapped and every row rebound; no item diffing happens.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_quiz_review, parent, false))

        override fun getItemCount() = reviews.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val review = reviews[position]
            val view = holder.itemView
            // Types 0 to 2 have their own title; 3 and any other value, such as a negative or
            // larger type, show the type-3 title.
            val title = when (review.type) {
                0 -> R.string.quiz_type_0
                1 -> R.string.quiz_type_1
                2 -> R.string.quiz_type_2
                else -> R.string.quiz_type_3
            }
            ViewCompat.requireViewById<TextView>(view, R.id.quiz_review_title).setText(title)
            // The score string takes two arguments, e.g. a score of 7 out of 10 questions fills
            // them with 7 and 10.
            ViewCompat.requireViewById<TextView>(view, R.id.quiz_review_score).text =
                view.context.getString(R.string.quiz_review_score, review.score, review.numberOfQuestions)
            // The date and the time are each formatted in the device's locale style and joined by
            // one space.
            ViewCompat.requireViewById<TextView>(view, R.id.quiz_review_date).text =
                DateFormat.getDateFormat(view.context).format(review.date) + " " +
                    DateFormat.getTimeFormat(view.context).format(review.date)
            // The listener captures this position's review, so a recycled holder gets a fresh
            // listener for its new item.
            view.setOnClickListener { onClick(review) }
        }
    }
}
