// Stand-in for the thumb of com.reddit:indicator-fast-scroll (no registry serves it), with only
// the member the app calls: once set up with a FastScrollerView it shows the chosen indicator
// and moves to its height.
package com.reddit.indicatorfastscroll

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

class FastScrollerThumbView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
    }

    fun setupWithFastScroller(fastScrollerView: FastScrollerView) {
        fastScrollerView.itemIndicatorSelectedCallbacks += object : FastScrollerView.ItemIndicatorSelectedCallback {
            override fun onItemIndicatorSelected(indicator: FastScrollItemIndicator, indicatorCenterY: Int, itemPosition: Int) {
                when (indicator) {
                    is FastScrollItemIndicator.Text -> {
                        text = indicator.text
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                    is FastScrollItemIndicator.Icon -> {
                        text = null
                        setCompoundDrawablesWithIntrinsicBounds(0, indicator.iconRes, 0, 0)
                    }
                }
                y = fastScrollerView.y + indicatorCenterY - height / 2f
            }
        }
    }
}
