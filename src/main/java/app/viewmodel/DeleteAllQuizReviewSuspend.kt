/*
 * Gets the activity's QuizRepository instance, then runs removeAllReviews on Dispatchers.IO,
 * suspending the caller until it completes.
 */
package app.viewmodel

import android.app.Activity
import app.repository.QuizRepository
import app.repository.removeAllReviews
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object DeleteAllQuizReviewSuspend {
	suspend operator fun invoke(activity: Activity) {
		val repository = activity.let(QuizRepository::getInstance)
		withContext(Dispatchers.IO) {
			repository.removeAllReviews()
		}
	}
}
