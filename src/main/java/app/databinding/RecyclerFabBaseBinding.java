/*
 * Declares a floating button, a list and a busy flag; a subclass implements setBusy to store the
 * flag and apply it to these views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerFabBaseBinding extends ViewDataBinding {

    public final com.google.android.material.floatingactionbutton.FloatingActionButton floatingButton;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Last value given to setBusy; false until set.
     */
    public boolean mBusy;

    public RecyclerFabBaseBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton floatingButton
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.floatingButton = floatingButton;
        this.recyclerView = recyclerView;
    }
    public abstract void setBusy(boolean Busy);
}
