package app.shared

import androidx.lifecycle.Observer
import app.databinding.CountryDetailBaseBinding

/**
 * Shows the seconds left to answer the question on screen, with at least minDigits digits.
 */
class RunQuizIndexObserver(
    private val binding: CountryDetailBaseBinding,
    private val minDigits: Int
) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        // Null values are ignored, so the last time shown stays on screen.
        if (value != null) {
            // With minDigits 2, 5 shows as "05"; a longer number is never cut.
            binding.setCapital(value.toString().padStart(minDigits, '0'))
            binding.executePendingBindings()
        }
    }
}
