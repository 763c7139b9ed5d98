// Stand-in for the fast scroller view of com.reddit:indicator-fast-scroll (no registry serves it),
// with only the members the app calls. It lists, top to bottom, each distinct indicator the
// adapter gives for its items (at the first item that has it); touching or dragging over one
// calls back with that indicator, its center y and the item's position.
package com.reddit.indicatorfastscroll

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class FastScrollerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface ItemIndicatorSelectedCallback {
        fun onItemIndicatorSelected(indicator: FastScrollItemIndicator, indicatorCenterY: Int, itemPosition: Int)
    }

    val itemIndicatorSelectedCallbacks: MutableList<ItemIndicatorSelectedCallback> = ArrayList()

    private val items = ArrayList<Pair<FastScrollItemIndicator, Int>>()

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    fun setupWithRecyclerView(
        recyclerView: RecyclerView,
        getItemIndicator: (Int) -> FastScrollItemIndicator?,
        showIndicator: ((FastScrollItemIndicator, Int, Int) -> Boolean)? = null,
        useDefaultScroller: Boolean = true
    ) {
        val adapter = recyclerView.adapter ?: return
        fun update() {
            items.clear()
            for (position in 0 until adapter.itemCount) {
                val indicator = getItemIndicator(position) ?: continue
                if (items.none { it.first == indicator }) items += indicator to position
            }
            removeAllViews()
            items.forEachIndexed { index, (indicator, _) ->
                if (showIndicator?.invoke(indicator, index, items.size) == false) return@forEachIndexed
                // Indicators are plain default TextViews and ImageViews here. Unlike the library,
                // no styling such as icon colour or text padding is read from the layout's
                // attributes.
                addView(when (indicator) {
                    is FastScrollItemIndicator.Text -> TextView(context).apply { text = indicator.text; gravity = Gravity.CENTER }
                    is FastScrollItemIndicator.Icon -> ImageView(context).apply { setImageResource(indicator.iconRes) }
                }.apply { tag = indicator })
            }
        }
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = update()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = update()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = update()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = update()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = update()
        })
        if (useDefaultScroller) {
            itemIndicatorSelectedCallbacks += object : ItemIndicatorSelectedCallback {
                override fun onItemIndicatorSelected(indicator: FastScrollItemIndicator, indicatorCenterY: Int, itemPosition: Int) =
                    recyclerView.scrollToPosition(itemPosition)
            }
        }
        update()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked != MotionEvent.ACTION_DOWN && event.actionMasked != MotionEvent.ACTION_MOVE) {
            return event.actionMasked == MotionEvent.ACTION_UP
        }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (event.y.toInt() in child.top until child.bottom) {
                val indicator = child.tag as FastScrollItemIndicator
                val position = items.first { it.first == indicator }.second
                itemIndicatorSelectedCallbacks.forEach {
                    it.onItemIndicatorSelected(indicator, (child.top + child.bottom) / 2, position)
                }
            }
        }
        return true
    }
}
