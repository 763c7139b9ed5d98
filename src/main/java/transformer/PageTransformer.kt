package transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Fades the main window's pages as they slide: a page is fully opaque when centred.
 */
class PageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // For example, position 0.25 gives alpha 0.75. At one page away or further, alpha is 0.
        page.alpha = 1 - abs(position).coerceAtMost(1f)
    }
}
