package listeners

import android.app.Activity
import app.coroutines.MainActivityViewModel
import app.logging.Logger
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task

/**
 * When Play Core hands back a review request, starts the in-app review flow with it; a failed
 * request (no Play Store) is logged and nothing is shown.
 */
class InAppReviewTask(
    private val viewModel: MainActivityViewModel,
    private val reviewManager: ReviewManager,
    private val activity: Activity,
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            // task.result is read only on success; on a failed task reading it would throw.
            reviewManager.launchReviewFlow(activity, task.result)
        } else {
            // The user sees nothing either way, and the Task returned by launchReviewFlow is not
            // observed.
            Logger.log("In-app review unavailable: ${task.exception}")
        }
    }
}
