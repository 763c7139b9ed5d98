package app.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.Adapter
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.AndroidViewModel
import app.repository.PreferenceRepository
import com.pellelio.xoftheday.activities.QuizActivity

/**
 * The quiz start tab: starts a quiz of a type in QuizActivity and sets up the customise dialog's
 * spinners on the quiz preferences.
 */
class QuizFragmentViewModel(application: Application) : AndroidViewModel(application) {
    val repository: PreferenceRepository = PreferenceRepository.getInstance(application)

    /** Starts a quiz of quizType (0 to 3). */
    fun startQuiz(activity: Activity, quizType: Int) {
        activity.startActivity(
            Intent(activity, QuizActivity::class.java).putExtra("KEY_QUIZ_ACTIVITY_QUIZ_TYPE", quizType)
        )
    }

    /**
     * Fills the spinner from the array and selects the stored choice: the item equal to
     * selectedValue, else the position selectedSource. Later picks go to onSelectAction.
     */
    fun setupSpinner(
        spinner: AppCompatSpinner,
        activity: Activity,
        arrayId: Int,
        selectedValue: String? = null,
        selectedSource: Int = 0,
        onSelectAction: suspend (Adapter, Int) -> Unit
    ) {
        // Items come from the string array arrayId, the same array searched below, so item
        // positions and array indices line up.
        val adapter = ArrayAdapter.createFromResource(activity, arrayId, android.R.layout.simple_spinner_item)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        // selectedSource is used only when selectedValue is null. For example, the array ["5",
        // "10", "20"] with selectedValue "10" gives position 1.
        val position = selectedValue?.let { activity.resources.getStringArray(arrayId).indexOf(it) } ?: selectedSource
        spinner.setSelection(position)
        // Attached only after the stored choice is selected, and handed that starting position.
        spinner.onItemSelectedListener = SpinnerItemSelectedListener(this, position, onSelectAction)
    }
}
