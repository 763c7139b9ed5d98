/*
 * Writes two strings into two text views: the score, formatted through the MESSAGE_YOU_SCORED
 * resource, and the rate text as given. Each setter stores its string, marks its bit (0x1 score,
 * 0x2 rate), notifies listeners and requests a rebind. executeBindings then updates only the view
 * whose bit, or the initial bit 0x4, is pending. The buttons are located by id and never bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pellelio.countries.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class QuizResultBinding extends QuizResultBaseBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These five views are found by id at indexes 3 to 7, so only indexes 0 to 2 have their
        // binding tags cleared below.
        sViewsWithIds.put(R.id.message_rate, 3);
        sViewsWithIds.put(R.id.button_new_quiz, 4);
        sViewsWithIds.put(R.id.button_retake_quiz, 5);
        sViewsWithIds.put(R.id.button_review, 6);
        sViewsWithIds.put(R.id.remove_ads, 7);
    }

    public QuizResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private QuizResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[7]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.messageRateText.setTag(null);
        this.scoreView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // The initial bit alone makes the first pass write both text views from whatever the
            // two fields hold at that time.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 25 is scoreText and 16 rateText, the ids their setters notify; other ids return false. A
        // value that isn't a String throws ClassCastException, while null is accepted.
        if (25 == variableId) {
            setScoreText((String) variable);
        } else if (16 == variableId) {
            setRateText((String) variable);
        } else {
            variableSet = false;
        }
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
        // Flags are swapped to 0 under the lock, so setters called during the pass keep their bits
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String scoreText = mScoreText;
        java.lang.String rateText = mRateText;
        java.lang.String scoreViewAndroidStringMessageYouScoredScore = null;

        if ((dirtyFlags & 0x5L) != 0) {
                // The score string is rebuilt only when 0x1 or 0x4 is pending. Example:
                // setRateText alone sets 0x2; 0x2 & 0x5 is 0, so the score view is left alone,
                // while 0x2 & 0x6 updates the rate text.
                scoreViewAndroidStringMessageYouScoredScore = scoreView.getResources().getString(R.string.MESSAGE_YOU_SCORED, scoreText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.messageRateText, rateText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.scoreView, scoreViewAndroidStringMessageYouScoredScore);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setScoreText(String ScoreText) {
        this.mScoreText = ScoreText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setRateText(String RateText) {
        this.mRateText = RateText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    // dirty flags: 0x1 scoreText, 0x2 rateText, 0x4 initial binding
    public long mDirtyFlags = 0xffffffffffffffffL;
}
