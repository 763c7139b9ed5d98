package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.CustomEntityFragment
import app.ui.EntityFragment
import app.ui.FavFragment
import app.ui.HostFragment
import app.ui.QuizFragment

/**
 * The main window's tabs: the random country, the country list (tab 1, the first one shown and
 * the one a notification opens), favourites, the user's own countries and the quizzes.
 */
class MainPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    /**
     * Five tabs. createFragment maps positions 0 to 3 one each and sends every other position to
     * the quiz tab, so adding a tab means changing both.
     */
    override fun getItemCount() = 5

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> HostFragment()
        1 -> EntityFragment()
        2 -> FavFragment()
        3 -> CustomEntityFragment()
        else -> QuizFragment()
    }
}
