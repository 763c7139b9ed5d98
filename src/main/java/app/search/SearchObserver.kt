/*
 * Drives search mode on a MainActivity from a nullable Boolean and releases a latch when a task
 * completes; each callback casts the owner, so it must be the matching type for the callback that
 * runs.
 */
package app.search

import androidx.lifecycle.Observer
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import com.pellelio.xoftheday.activities.MainActivity
import java.util.concurrent.CountDownLatch

class SearchObserver(private val owner: Any) : Observer<Boolean?>, OnCompleteListener<Any?> {
    override fun onChanged(t: Boolean?) {
        owner as MainActivity
        // A null value leaves the search box untouched.
        t?.let {
            owner.binding.setShowSearch(it)
            val searchBox = owner.binding.searchBox
            if (it)
                owner.viewModel.handleSetSearchMode(searchBox)
            else
                searchBox.setText("")
        }
    }

    // Releases whoever waits on the latch once the task has finished
    override fun onComplete(task: Task<Any?>) {
        (owner as CountDownLatch).countDown()
    }
}
