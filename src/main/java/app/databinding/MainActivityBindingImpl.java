/*
 * Toggles the main screen between search mode and normal mode from the single showSearch variable.
 * When it is true the search box is shown and the search icon hidden; when it is false the reverse
 * holds. setShowSearch sets bit 0x1 and requests a rebind, invalidateAll sets 0x2, and
 * executeBindings handles both through the mask 0x3. The app bar, toolbar, tabs and ViewPager2 are
 * only located by id and are not bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.pellelio.countries.R;

public class MainActivityBindingImpl extends MainActivityBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 0x1 showSearch and 0x2 full refresh. The constructor replaces the -1 start value with
     * 0x2 before the first rebind.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tabs, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
    }

    public MainActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the search box and slot 2 the search icon, the two views with expressions.
        // Slots 3 to 6 come from the id table, and slot 0 is the root CoordinatorLayout.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[3]
                , (EditText) bindings[1]
                , (TabLayout) bindings[5]
                , (ImageView) bindings[2]
                , (MaterialToolbar) bindings[4]
                , (ViewPager2) bindings[6]
        );
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.searchBox.setTag(null);
        this.searchIcon.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 14 is the showSearch variable, as in setShowSearch.
        if (variableId != 14) {
            return false;
        }
        // Unboxing requires a non-null Boolean.
        setShowSearch((Boolean) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setShowSearch(boolean ShowSearch) {
        this.mShowSearch = ShowSearch;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setShowSearch call made during
        // binding is kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showSearch = mShowSearch;
        int showSearchViewVISIBLEViewGONE = 0;
        int showSearchViewGONEViewVISIBLE = 0;
        // Example: setShowSearch(true) sets 0x1, and 0x1 & 0x3 is nonzero, so the box gets VISIBLE
        // and the icon gets GONE. With false the two values swap, so after a pass exactly one of
        // the two views is visible.
        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {
                if (showSearch) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }


            // read showSearch ? View.VISIBLE : View.GONE
            showSearchViewVISIBLEViewGONE = (showSearch) ? View.VISIBLE : View.GONE;

            // read showSearch ? View.GONE : View.VISIBLE
            showSearchViewGONEViewVISIBLE = (showSearch) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.searchBox.setVisibility(showSearchViewVISIBLEViewGONE);
            this.searchIcon.setVisibility(showSearchViewGONEViewVISIBLE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
