/*
 * Binds a layout with five EditText views and no variables or expressions. The binding only
 * locates the views and clears its dirty flag. setVariable refuses every id, and executeBindings
 * writes nothing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellelio.countries.R;

public class CountryInfoBindingImpl extends InputFieldsBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Each EditText gets its own slot from 1 to 5. Slot 0 is the root ConstraintLayout, and
        // the array size of 6 covers slots 0 to 5.
        sViewsWithIds.put(R.id.word, 1);
        sViewsWithIds.put(R.id.continent, 2);
        sViewsWithIds.put(R.id.capital, 3);
        sViewsWithIds.put(R.id.currency, 4);
        sViewsWithIds.put(R.id.language, 5);
    }

    public CountryInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private CountryInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are ordered capital, continent, currency, language, word to match the
        // superclass parameters, so slot 3 comes first.
        super(bindingComponent, root, 0, (EditText) bindings[3]
                , (EditText) bindings[2]
                , (EditText) bindings[4]
                , (EditText) bindings[5]
                , (EditText) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x1 only marks that a first pass is pending. executeBindings clears it without
            // touching any view.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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
