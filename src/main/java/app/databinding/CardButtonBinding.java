/*
 * Keeps a title, an action button and a card in step with one boolean, mEnabledState.
 * setEnabledState stores the value, marks bit 0x1 and requests a rebind. executeBindings then
 * takes the pending bits and, if 0x1 or the initial bit 0x2 is set, hides or shows the title and
 * enables and fades the button. The constructor and invalidateAll set only 0x2, so the first pass
 * applies the state even if it was never set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pellelio.countries.R;

public class CardButtonBinding extends CardButtonBaseBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The card at index 3 is found by its id; the other three views are found by binding tag,
        // which is why only they have their tag cleared below.
        sViewsWithIds.put(R.id.wrapper, 3);
    }

    public CardButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private CardButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            );
        this.titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.actionButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // With only the initial bit set, the first pass uses mEnabledState's default false:
            // title shown, button disabled at half alpha.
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
        // 6 is enabledState's id, as setEnabledState notifies it
        if (6 != variableId) {
            return false;
        }
        // The cast unboxes, so a null value throws NullPointerException.
        setEnabledState((boolean) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a setEnabledState call during this pass
        // is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean enabledState = mEnabledState;
        int enabledStateViewGONEViewVISIBLE = 0;
        float enabledStateFloat10f = 0f;
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if(enabledState) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // Enabled gives full alpha and hides the title; disabled gives alpha 0.5 and shows
                // the title. Example: false leads to a VISIBLE title, setEnabled(false) and alpha
                // 0.5.
                enabledStateFloat10f = (float)((enabledState) ? (1f) : (0.5f));
                enabledStateViewGONEViewVISIBLE = ((enabledState) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleText.setVisibility(enabledStateViewGONEViewVISIBLE);
            this.actionButton.setEnabled(enabledState);
            // Alpha is set only when SDK_INT is at least 11; below that only visibility
            // and enabled state change.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                this.actionButton.setAlpha(enabledStateFloat10f);
            }
        }
    }
    /**
     * True while setEnabledState or invalidateAll has left a bit unbound.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Marks 0x1, notifies listeners of id 6 and requests a rebind; the views change only when
     * executeBindings runs.
     */
    @Override
    public void setEnabledState(boolean EnabledState) {
        this.mEnabledState = EnabledState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    // dirty flags: 0x1 enabledState, 0x2 initial binding; higher bits record the branch taken
    public long mDirtyFlags = 0xffffffffffffffffL;
}
