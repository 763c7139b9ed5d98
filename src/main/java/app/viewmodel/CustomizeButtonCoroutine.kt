/*
 * Builds and shows the quiz settings dialog. It inflates the preference layout, reads each stored
 * setting on the IO dispatcher, and presets three spinners and two check boxes before attaching
 * the handlers that write changes back. Each withContext returns to the caller's dispatcher, so
 * the views are set on the calling thread. Done has no listener, because every change is saved as
 * it happens.
 */
package app.viewmodel

import android.app.Activity
import androidx.databinding.DataBindingUtil
import app.databinding.SettingsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pellelio.countries.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CustomizeButtonCoroutine(private val activity: Activity, private val viewModel: QuizFragmentViewModel) {
    suspend operator fun invoke() {
        // Inflated with a null parent and attachToRoot false, since the root becomes the dialog's
        // view below.
        val binding = DataBindingUtil.inflate<SettingsBinding>(activity.layoutInflater, R.layout.quiz_preference, null, false)
        var repository = viewModel.repository

        binding.questionCountSpinner.apply {
            viewModel.setupSpinner(this, activity, R.array.quiz_questions_count, withContext(Dispatchers.IO) {
                repository.quizQuestionCount()
            }.toString(), onSelectAction = QuestionCountSelected(viewModel = viewModel))
        }

        binding.questionTimeSpinner.apply {
            viewModel.setupSpinner(this, activity, R.array.quiz_questions_time, withContext(Dispatchers.IO) {
                repository.timePerQuestion()
            }.toString(), onSelectAction = QuestionTimeSelected(viewModel))
        }

        binding.questionSourceSpinner.apply {
            // The source spinner is preset by the star filter's ordinal, a position rather than
            // text, which is the same index that QuestionSourceSelected stores.
            viewModel.setupSpinner(this, activity, R.array.quiz_questions_source, selectedSource = withContext(Dispatchers.IO) {
                repository.starFilter()
            }.ordinal, onSelectAction = QuestionSourceSelected(viewModel))
        }

        binding.answerSoundBox.apply {
            // The answer-sound box is preset from the answer-sound value, and the timer-sound box
            // from the tick-sound value; each box's listener below saves the same value.
            isChecked = withContext(Dispatchers.IO) {
                repository.answerSoundEnabled()
            }
        }

        binding.timerSoundBox.apply {
            isChecked = withContext(Dispatchers.IO) {
                repository.tickSoundEnabled()
            }
        }

        // The listeners are attached only after both boxes are preset, so setting isChecked above
        // does not trigger a save.
        binding.answerSoundBox.setOnCheckedChangeListener(ToggleCheckChangeListener(viewModel))
        binding.timerSoundBox.setOnCheckedChangeListener(ToggleCheckListener(viewModel))

        val dialogBuilder = MaterialAlertDialogBuilder(activity)
            .setView(binding.root)
            .setPositiveButton("Done", null)
        dialogBuilder.show()
    }
}
