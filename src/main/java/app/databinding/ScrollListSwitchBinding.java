/*
 * Drives a list, its fast scroller, and an import label and button from two booleans.
 * setExportEnabled marks 0x1 and setImportEnabled marks 0x2; both notify their ids and request a
 * rebind. executeBindings takes the pending bits and updates only the views whose mask contains
 * one of them or the initial bit 0x4. Export controls the fast scroller and thumb; import controls
 * the label, the import button's enabled state and the list, which is hidden whenever import is
 * on.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pellelio.countries.R;

public class ScrollListSwitchBinding extends ScrollListBaseBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The export button at index 6 is found by id, so it is the one located view whose tag is
        // not cleared below.
        sViewsWithIds.put(R.id.floatingButtonImportExport, 6);
    }

    public ScrollListSwitchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ScrollListSwitchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.reddit.indicatorfastscroll.FastScrollerView) bindings[2]
            , (com.reddit.indicatorfastscroll.FastScrollerThumbView) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.importLabel.setTag(null);
        this.fastScroller.setTag(null);
        this.fastScrollerThumb.setTag(null);
        this.importButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.scrollList.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // The first pass binds with both flags false: fast scroller hidden, label hidden,
            // import button enabled and list shown.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Other ids return false. The casts unbox, so a null value throws NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 13 is importEnabled and 27 exportEnabled, as their setters notify them.
        if (13 == variableId) {
            setImportEnabled((Boolean) variable);
        } else if (27 == variableId) {
            setExportEnabled((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a setter called mid-pass keeps its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean exportEnabled = mExportEnabled;
        boolean importEnabled = mImportEnabled;
        int exportEnabledViewVISIBLEViewGONE = 0;
        if ((dirtyFlags & 0x5L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if(exportEnabled) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // Mask 0x5 is exportEnabled plus the initial bit; true shows the fast scroller and
                // thumb, false hides them.
                exportEnabledViewVISIBLEViewGONE = ((exportEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        int importEnabledViewVISIBLEViewGONE = 0;
        boolean importEnabledImportButtonSetEnabledImportEnabledViewGONEViewVISIBLE = false;
        int importEnabledViewGONEViewVISIBLE2 = 0;
        if ((dirtyFlags & 0x6L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if(importEnabled) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x20L;
                }
            }

                // Mask 0x6 is importEnabled plus the initial bit. Import on shows the label,
                // disables the import button and hides the list; off does the reverse.
                importEnabledViewVISIBLEViewGONE = ((importEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                importEnabledImportButtonSetEnabledImportEnabledViewGONEViewVISIBLE = ((importEnabled) ? (false) : (true));
                importEnabledViewGONEViewVISIBLE2 = ((importEnabled) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: setImportEnabled(true) sets 0x2; 0x2 & 0x6 is nonzero, so this block runs,
        // while 0x2 & 0x5 is 0, so the fast scroller keeps its state.
        if ((dirtyFlags & 0x6L) != 0) {
            this.importLabel.setVisibility(importEnabledViewVISIBLEViewGONE);
            this.importButton.setEnabled(importEnabledImportButtonSetEnabledImportEnabledViewGONEViewVISIBLE);
            this.scrollList.setVisibility(importEnabledViewGONEViewVISIBLE2);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.fastScroller.setVisibility(exportEnabledViewVISIBLEViewGONE);
            this.fastScrollerThumb.setVisibility(exportEnabledViewVISIBLEViewGONE);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Marks 0x2 and notifies id 13; the views update only when the rebind runs.
     */
    @Override
    public void setImportEnabled(boolean ImportEnabled) {
        this.mImportEnabled = ImportEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setExportEnabled(boolean ExportEnabled) {
        this.mExportEnabled = ExportEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    // dirty flags: 0x1 exportEnabled, 0x2 importEnabled, 0x4 initial binding; higher bits record the branch taken
    public long mDirtyFlags = 0xffffffffffffffffL;
}
