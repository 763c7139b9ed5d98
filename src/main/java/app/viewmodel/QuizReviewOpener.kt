/*
 * Opens the quiz review screen only when the repository reports at least one review; otherwise it
 * shows a short toast saying no quizzes were taken.
 */
package app.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.Toast
import app.repository.QuizRepository
import app.repository.getReviewCount
import com.pellelio.countries.R
import com.pellelio.xoftheday.activities.ReviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object QuizReviewOpener {

    suspend fun open(viewModel: QuizFragmentViewModel, activity: Activity)  {

        val quizRepository = QuizRepository.getOrCreate(viewModel.getApplication<Application>())

        // The count is read on the IO dispatcher, and work resumes in the caller's context before
        // the toast or activity start.
        val count = withContext(Dispatchers.IO) {

            quizRepository.getReviewCount()

        }

        // Only a count of exactly zero shows the toast; any other value, such as 3, starts
        // ReviewActivity.
        if (count == 0L) {
            Toast.makeText(viewModel.getApplication<Application>(), activity.getString(R.string.NO_QUIZZES_TAKEN_YET), Toast.LENGTH_SHORT).show()
        } else {

            val intent = Intent(activity, ReviewActivity::class.java)
            activity.startActivity(intent)

        }


    }

}
