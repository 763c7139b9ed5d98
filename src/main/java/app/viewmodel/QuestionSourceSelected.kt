/*
 * Saves the question source as the spinner position in string form, on the IO dispatcher. The
 * item's text is ignored, so the array's order decides the stored value.
 */
package app.viewmodel

import android.widget.Adapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class QuestionSourceSelected(private val viewModel: QuizFragmentViewModel) : suspend (Adapter, Int) -> Unit {
    override suspend operator fun invoke(adapter: Adapter, position: Int) {
        var repository = viewModel.repository
        position.toString().let {
            withContext(Dispatchers.IO) {
                repository.setQuizSourcePref(it)
            }
        }
    }
}
