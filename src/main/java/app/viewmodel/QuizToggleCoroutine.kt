package app.viewmodel

import app.repository.SetQuizTickSoundPref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the given checked state as the tick-sound preference on the IO dispatcher.
 */
class QuizToggleCoroutine(private val viewModel: QuizFragmentViewModel, private val checked: Boolean) {
    suspend operator fun invoke() {
        var repository = viewModel.repository
        (checked.let {
            SetQuizTickSoundPref(repository, it)
        }).let {
            withContext(Dispatchers.IO) {
                it()
            }
        }
    }
}
