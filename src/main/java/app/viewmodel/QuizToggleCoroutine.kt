/*
 * Stores the checked flag fixed at construction as the tick-sound preference, on the IO
 * dispatcher, each time invoke runs.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QuizToggleCoroutine(private val viewModel: QuizFragmentViewModel, private val checked: Boolean) {
    suspend operator fun invoke() {
        var repository = viewModel.repository
        checked.let {
            withContext(Dispatchers.IO) {
                repository.setQuizTickSoundPref(it)
            }
        }
    }
}
