/*
 * Declares the floating button and list view of a review binding; no bound values are declared, so
 * the subclass only has to locate these two views and hand them over.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class QuizReviewBaseBinding extends ViewDataBinding {

    public final com.google.android.material.floatingactionbutton.FloatingActionButton floatingButton;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public QuizReviewBaseBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton floatingButton
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.floatingButton = floatingButton;
        this.recyclerView = recyclerView;
    }
}
