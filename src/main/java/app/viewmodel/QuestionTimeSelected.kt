/*
 * Saves the chosen time per question. The selected item's text is parsed with toInt, which throws
 * on non-numeric text, and the result is stored on the IO dispatcher.
 */
package app.viewmodel

import android.widget.Adapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class QuestionTimeSelected(private val viewModel: QuizFragmentViewModel) : suspend (Adapter, Int) -> Unit {
    override suspend operator fun invoke(adapter: Adapter, position: Int) {
        var repository = viewModel.repository
        adapter.getItem(position).toString().toInt().let {
            withContext(Dispatchers.IO) {
                repository.setQuizTimePerQuesPref(it)
            }
        }
    }
}
