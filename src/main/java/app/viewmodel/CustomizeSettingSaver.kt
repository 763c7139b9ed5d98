/*
 * Stores the quiz answer-pick sound preference through the repository on the IO dispatcher,
 * suspending the caller until it returns.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CustomizeSettingSaver {

    suspend fun save(viewModel: QuizFragmentViewModel, value: Boolean) {
        withContext(Dispatchers.IO) {
            viewModel.repository.setQuizAnswerPickSoundPref(value)
        }

    }


}
