/*
 * Scrolls a RecyclerView to a position with an animation that ends with the item at the top. With
 * a LinearLayoutManager far from the target, it first jumps instantly to within ten items, then
 * posts SmoothScrollRunnable to animate the rest; other layout managers animate the whole way. A
 * null layout manager means nothing happens.
 */
package app.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollHelper {
    public static final void scrollToPositionSmoothly(RecyclerView recyclerView, final int position) {
        Context context = recyclerView.getContext();
        final LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(context) {
            @Override
            public int getVerticalSnapPreference() {
                // Snaps the target item to the top of the list rather than to the nearest edge.
                return SNAP_TO_START;
            }
        };
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                // A positive offset means the target lies above the first visible item: first 50
                // and target 5 give 45, so the list jumps to 15; first 0 and target 40 give -40
                // and a jump to 30; first 8 and target 3 give 5 and no jump.
                int offset = findFirstVisibleItemPosition - position;
                // jump to within 10 items of the target so the smooth scroll stays short
                int jumpPosition = offset > 10 ? position + 10 : offset < -10 ? position - 10 : findFirstVisibleItemPosition;
                if (jumpPosition != findFirstVisibleItemPosition) {
                    linearLayoutManager.scrollToPosition(jumpPosition);
                }
                // Posted rather than run at once so the smooth scroll starts on a later pass,
                // after the instant jump has been applied.
                recyclerView.post(new SmoothScrollRunnable(layoutManager, linearSmoothScroller, position));
                return;
            }
            linearSmoothScroller.setTargetPosition(position);
            layoutManager.startSmoothScroll(linearSmoothScroller);
        }
    }
}
