/*
 * Switches a list, an empty-text view and a floating button between a busy and an idle look based
 * on one boolean. setBusy stores the value, marks 0x1 and requests a rebind; executeBindings
 * applies the flag when 0x1 or the initial bit 0x2 is pending. Busy hides the list, shows the text
 * and disables the button; idle does the reverse.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pellelio.countries.R;

public class RecyclerFabBinding extends RecyclerFabBaseBinding  {

    public final android.widget.FrameLayout frameLayout;
    public final android.widget.TextView emptyText;

    public RecyclerFabBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so mapBindings finds all four views by their binding tags, and each
        // one has its tag cleared below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    private RecyclerFabBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.floatingButton.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.emptyText = (android.widget.TextView) bindings[3];
        this.emptyText.setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // The first pass uses mBusy's default false: list visible, text hidden, button
            // enabled.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 10 is busy's id, the one setBusy notifies. A null value throws NullPointerException when
        // unboxed for setBusy.
        if (10 == variableId) {
            setBusy((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock, so a setBusy call that lands during the pass keeps its
        // bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean busy = mBusy;
        int recyclerViewBusyViewGONEViewVISIBLE = 0;
        int emptyTextBusyViewVISIBLEViewGONE = 0;
        boolean floatingButtonSetEnabledBusyBusy = false;
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if(busy) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                recyclerViewBusyViewGONEViewVISIBLE = ((busy) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                emptyTextBusyViewVISIBLEViewGONE = ((busy) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // The button's enabled state is the inverse of busy. Example: setBusy(true) gives
                // list GONE, text VISIBLE and setEnabled(false).
                floatingButtonSetEnabledBusyBusy = ((busy) ? (false) : (true));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.floatingButton.setEnabled(floatingButtonSetEnabledBusyBusy);
            this.emptyText.setVisibility(emptyTextBusyViewVISIBLEViewGONE);
            this.recyclerView.setVisibility(recyclerViewBusyViewGONEViewVISIBLE);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * The views change only when the rebind runs, not inside this call.
     */
    @Override
    public void setBusy(boolean Busy) {
        this.mBusy = Busy;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    // dirty flags: 0x1 busy, 0x2 initial binding; higher bits record the branch taken
    public long mDirtyFlags = 0xffffffffffffffffL;
}
