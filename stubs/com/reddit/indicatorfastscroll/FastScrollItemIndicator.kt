// Stand-in for the indicator type of the fast scroller com.reddit:indicator-fast-scroll (no
// registry serves it): what FastScrollerView lists for an item, a letter or an icon.
package com.reddit.indicatorfastscroll

import androidx.annotation.DrawableRes

sealed class FastScrollItemIndicator {
    data class Icon(@DrawableRes val iconRes: Int) : FastScrollItemIndicator()

    data class Text(val text: String) : FastScrollItemIndicator()
}
