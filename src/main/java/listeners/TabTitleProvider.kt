/*
 * Supplies each tab's text by looking up its position in a fixed array of five string resources.
 */
package listeners

import android.content.Context
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pellelio.countries.R

/**
 * Names the main window's tabs, in MainPagerAdapter's order.
 */
class TabTitleProvider(private val context: Context) : TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Position 0 is the random tab and 4 the quiz tab; a position of 5 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    private val titles = intArrayOf(R.string.tab_random, R.string.tab_countries, R.string.tab_favourites, R.string.tab_own, R.string.tab_quiz)

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = context.getString(titles[position])
    }
}
