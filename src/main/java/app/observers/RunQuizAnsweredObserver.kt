package app.observers

import androidx.lifecycle.Observer
import app.databinding.CountryDetailBaseBinding

/**
 * Shows the number of the question on screen, one more than the questions answered so far.
 */
class RunQuizAnsweredObserver(private val binding: CountryDetailBaseBinding) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        // Null values are ignored, so the last number shown stays on screen.
        if (value != null) {
            // value counts answered questions from zero; after 2 answered, the screen shows 3.
            binding.setCountryName((value + 1).toString())
            binding.executePendingBindings()
        }
    }
}
