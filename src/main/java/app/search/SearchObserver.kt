package app.search

import androidx.lifecycle.Observer
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import com.pellelio.xoftheday.activities.MainActivity
import java.util.concurrent.CountDownLatch

/**
 * One class serves two owners: as an observer the owner must be a MainActivity, as a task listener
 * it must be a CountDownLatch.
 */
class SearchObserver(private val owner: Any) : Observer<Boolean?>, OnCompleteListener<Any?> {
    override fun onChanged(t: Boolean?) {
        owner as MainActivity
        val searchBind: Boolean? = t
        // A null value leaves search mode and the binding unchanged.
        t?.let {
            owner.binding.setShowSearch(it)
            val et = owner.binding.searchBox
            if (searchBind == true)
                owner.viewModel.handleSetSearchMode(et)
            else
                et.setText("")
        }
    }

    // Releases whoever waits on the latch once the task has finished
    override fun onComplete(task: Task<Any?>) {
        (owner as CountDownLatch).countDown()
    }
}
