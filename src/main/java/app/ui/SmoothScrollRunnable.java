/*
 * Starts a smooth scroll to a stored position when run; RecyclerScrollHelper posts it after any
 * instant jump. The scroller, layout manager and target are fixed at construction.
 */
package app.ui;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SmoothScrollRunnable implements Runnable {
    public final RecyclerView.LayoutManager layoutManager;
    public final int position;
    public final LinearSmoothScroller smoothScroller;

    public SmoothScrollRunnable(RecyclerView.LayoutManager layoutManager, LinearSmoothScroller linearSmoothScroller, int position) {
        this.layoutManager = layoutManager;
        this.smoothScroller = linearSmoothScroller;
        this.position = position;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(this.layoutManager, "$this_apply");
        Intrinsics.checkNotNullParameter(this.smoothScroller, "$smoothScroller");
        // The target must be set before startSmoothScroll, which hands the scroller to the layout
        // manager and begins the animation.
        this.smoothScroller.setTargetPosition(this.position);
        this.layoutManager.startSmoothScroll(this.smoothScroller);
    }
}
