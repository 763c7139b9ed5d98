/*
 * Drives the main list screen from one boolean that says whether there are no entries. Setting it
 * through setEmpty or setVariable marks bit 0x1 dirty and schedules a rebind. executeBindings then
 * takes and clears the dirty bits under the lock and toggles the list, the empty text and the
 * cancel button together. Bit 0x2 is the full-rebind bit set by the constructor and invalidateAll;
 * it also fills the empty text from two string resources, which otherwise stay untouched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pellelio.countries.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class MainBindingImpl extends MainBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the add and import/export buttons are looked up by id, into slots 4 and 5. Slots 0
        // to 3 hold views the layout tags for binding, and the constructor clears those tags once
        // wired.
        sViewsWithIds.put(R.id.floatingButtonAdd, 4);
        sViewsWithIds.put(R.id.floatingButtonImportExport, 5);
    }

    public MainBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (FloatingActionButton) bindings[4]
            , (FloatingActionButton) bindings[3]
            , (FloatingActionButton) bindings[5]
            , (RecyclerView) bindings[1]
            );
        this.emptyText.setTag(null);
        this.cancelButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding,this);
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 13 is empty, as setEmpty notifies it.
        if (13 != variableId) {
            return false;
        }
        // A null variable throws here, because the Boolean is unboxed to call setEmpty.
        setEmpty((Boolean) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if(dirtyFlags!=0L) return true; else return false;
        }
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized(this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean empty = this.empty;
        // Either bit reacts: 0x1 from setEmpty or 0x2 from a full rebind.
        long emptyDirty = dirtyFlags & 0x3L;
        int listVisibility;
        int emptyTextVisibility;
        boolean buttonEnabled;
        if (emptyDirty != 0) {
            if (emptyDirty != 0) {
                long flagsWithEmpty;
                long emptyFlag;
                if (empty) {
                        flagsWithEmpty = dirtyFlags | 0x8L;
                        emptyFlag = 0x20L;
                }
                else {
                        flagsWithEmpty = dirtyFlags | 0x4L;
                        emptyFlag = 0x10L;
                }
                dirtyFlags = flagsWithEmpty | emptyFlag;
            }
            // The list is hidden and the empty text shown while there are no entries
            listVisibility = 8;
            emptyTextVisibility = empty ? 0 : 8;
            // Example: empty true gives the empty text VISIBLE (0), the list GONE (8) and a
            // disabled cancel button; false reverses all three.
            buttonEnabled = !empty;
            if (!empty) {
                listVisibility = 0;
            }
        }
        else {
            // These fallbacks never reach a view, since the writes below use the same 0x3 mask.
            listVisibility = 0;
            emptyTextVisibility = 0;
            buttonEnabled = false;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            TextView view = this.emptyText;
            // The inner string fills the placeholder of the outer one. This runs only on a full
            // rebind because the text depends on resources, not on the flag.
            TextViewBindingAdapter.setText(view,
                    view.getResources()
                    .getString(R.string.NO_CUSTOM_WORDS, this.emptyText.getResources().getString(R.string.ENTIY_PLURAL)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.emptyText.setVisibility(emptyTextVisibility);
            this.cancelButton.setEnabled(buttonEnabled);
            this.recyclerView.setVisibility(listVisibility);
        }
    }
    @Override
    public void setEmpty(boolean Empty) {
        this.empty = Empty;
        // The lock keeps this bit from being lost if executeBindings is swapping the flags out at
        // the same moment.
        synchronized(this)
        {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    public long dirtyFlags = -1L;
}
