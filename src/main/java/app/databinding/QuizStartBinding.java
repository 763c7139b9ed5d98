/*
 * Finds six buttons and, on the initial pass only, sets the visibility of the two option buttons
 * to 0, which is View.VISIBLE. No variables exist, so only the constructor or invalidateAll sets
 * the single dirty bit 0x1 that executeBindings checks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pellelio.countries.R;

public class QuizStartBinding extends QuizStartBaseBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The four other buttons are found by id at indexes 3 to 6; the option buttons at 1 and 2
        // and the root at 0 were found by tag, which is why those three have their tags cleared.
        sViewsWithIds.put(R.id.button_start_quiz_1, 3);
        sViewsWithIds.put(R.id.button_start_quiz_2, 4);
        sViewsWithIds.put(R.id.button_last_five_quiz, 5);
        sViewsWithIds.put(R.id.button_customize, 6);
    }

    public QuizStartBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private QuizStartBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.optionButtonA.setTag(null);
        this.optionButtonB.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Setting 0x1 makes the first pass apply the option-button visibility.
            mDirtyFlags = 0x1L;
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0, equal to View.VISIBLE, so both option buttons are made visible each time the
        // initial bit is pending.
        int optionAAndOptionBVisibility = 0;
        if ((dirtyFlags & 0x1L) != 0) {
            if ((dirtyFlags & 0x1L) != 0) {
                    dirtyFlags |= 0x4L;
            }
        }
        if ((dirtyFlags & 0x1L) != 0) {
            this.optionButtonA.setVisibility(optionAAndOptionBVisibility);
            this.optionButtonB.setVisibility(optionAAndOptionBVisibility);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    // dirty flags: 0x1 initial binding
    public long mDirtyFlags = 0xffffffffffffffffL;
}
