/*
 * Builds the settings screen binding by finding its eight controls and labels by view id. It
 * passes them to the parent in the order the parent expects. There are no variables to apply, so
 * the constructor and invalidateAll only raise bit 0x1, and executeBindings just clears it again.
 * The class mainly looks the views up once and tags the root with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellelio.countries.R;

public class SettingsBindingImpl extends SettingsBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots run 1 to 8; slot 0 is the scroll view at the root, which is why mapBindings is
        // asked for nine slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_question_count, 1);
        sViewsWithIds.put(R.id.spinner_question_count, 2);
        sViewsWithIds.put(R.id.tv_question_time, 3);
        sViewsWithIds.put(R.id.spinner_question_time, 4);
        sViewsWithIds.put(R.id.tv_question_source, 5);
        sViewsWithIds.put(R.id.spinner_question_source, 6);
        sViewsWithIds.put(R.id.cb_timer_sound, 7);
        sViewsWithIds.put(R.id.cb_answer_sound, 8);
    }

    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots are reordered here to match the parent constructor's parameters; for
        // example, slot 8, the answer-sound box, comes first.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[8]
            , (CheckBox) bindings[7]
            , (AppCompatSpinner) bindings[2]
            , (AppCompatSpinner) bindings[6]
            , (AppCompatSpinner) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        ((ScrollView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding,this);
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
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
        synchronized(this)
        {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Overwritten with 0x1 by the constructor, since field initializers run before its body.
     */
    public long dirtyFlags = 0xffffffffffffffffL;
}
