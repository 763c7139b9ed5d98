/*
 * Keeps a group of views in step with five values: three booleans and a title drive visibility and
 * button text, and one fixed message is written once. Each setter stores its value, ORs its own
 * dirty bit into mDirtyFlags under the lock, notifies its property id and asks for a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose mask contains
 * a changed bit. The constructor and invalidateAll set only the initial-binding bit 0x20, which
 * every mask contains, so the first pass writes every bound view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pellelio.countries.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class AddAppSearchBinding extends FastScrollBinding  {

    /**
     * Maps view ids to binding indexes for views that mapBindings must find by id rather than by
     * binding tag; here only the floating switch button, at index 9.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.floatingButtonSwitchListType, 9);
    }
    public final TextView searchMessageText;

    public AddAppSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns 10 views indexed 0 to 9, which the
        // private constructor hands to the superclass by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private AddAppSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (com.reddit.indicatorfastscroll.FastScrollerView) bindings[2]
            , (com.reddit.indicatorfastscroll.FastScrollerThumbView) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Only views that mapBindings found by their binding tag have the tag cleared; the button
        // found by id at index 9 is left as it is.
        this.actionButton.setTag(null);
        this.sectionLabel.setTag(null);
        this.fastScroller.setTag(null);
        this.fastScrollerThumb.setTag(null);
        this.cardView.setTag(null);
        this.secondaryButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The view at index 6 is kept here and is written only when the initial bit is pending.
        this.searchMessageText = (android.widget.TextView) bindings[6];
        this.searchMessageText.setTag(null);
        this.itemList.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones field initializer with the initial-binding bit alone, so the first
        // executeBindings writes every bound view.
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Assigns the initial bit rather than ORing it in; since 0x20 is in every mask, the next pass
     * rewrites every view whatever else was pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Any other id returns false. The boolean setters unbox the cast value, so a null Boolean
     * throws NullPointerException, and a value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids are the ones each setter notifies.
        if (8 == variableId) {
            setListVisible((Boolean) variable);
        } else if (13 == variableId) {
            setThumbVisible((Boolean) variable);
        } else if (26 == variableId) {
            setSectionTitle((String) variable);
        } else if (27 == variableId) {
            setCardSelected((Boolean) variable);
        } else if (28 == variableId) {
            setButtonEnabled((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * The superclass is given a local field count of 0, so no observable fields are registered and
     * there is no change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter called during this pass marks a
        // bit for the next pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value is read once here; the masks below decide which of them are written to views.
        boolean listVisible = this.mListVisible;
        boolean buttonEnabled = this.mButtonEnabled;
        boolean thumbVisible = this.mThumbVisible;
        java.lang.String sectionTitle = this.mSectionTitle;
        boolean cardSelected = this.mCardSelected;
        int listVisibleViewGONEViewVISIBLE = 0;
        if ((dirtyFlags & 0x21L) != 0) {
            if ((dirtyFlags & 0x21L) != 0) {
                if(listVisible) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // listVisible is inverted: true hides itemList (GONE), false shows it. Example:
                // setListVisible(true) sets 0x1, 0x1 & 0x21 is nonzero, and itemList becomes GONE
                // in the last block.
                listVisibleViewGONEViewVISIBLE = ((listVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        int buttonEnabledViewVISIBLEViewGONE = 0;
        if ((dirtyFlags & 0x22L) != 0) {
            if ((dirtyFlags & 0x22L) != 0) {
                if(buttonEnabled) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                buttonEnabledViewVISIBLEViewGONE = ((buttonEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        int thumbVisibleViewVISIBLEViewGONE = 0;
        if ((dirtyFlags & 0x24L) != 0) {
            if ((dirtyFlags & 0x24L) != 0) {
                if(thumbVisible) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // thumbVisible controls sectionLabel, not the thumb view: true shows the label,
                // false hides it.
                thumbVisibleViewVISIBLEViewGONE = ((thumbVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        java.lang.String actionButtonAndroidStringAddAppSectionTitle = null;
        java.lang.String secondaryButtonAndroidStringSearchWebSectionTitle = null;
        if ((dirtyFlags & 0x28L) != 0) {
                // Both button texts are rebuilt with sectionTitle as the format argument when the
                // title changes or on the initial pass; e.g. setSectionTitle sets 0x8, and 0x8 &
                // 0x28 is nonzero.
                actionButtonAndroidStringAddAppSectionTitle = actionButton.getResources().getString(R.string.ADD_APP, sectionTitle);
                secondaryButtonAndroidStringSearchWebSectionTitle = secondaryButton.getResources().getString(R.string.SEARCH_WEB, sectionTitle);
        }
        int cardSelectedViewVISIBLEViewGONE = 0;
        if ((dirtyFlags & 0x30L) != 0) {
            if ((dirtyFlags & 0x30L) != 0) {
                if(cardSelected) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // cardSelected true hides the fast scroller and its thumb; false shows them.
                cardSelectedViewVISIBLEViewGONE = ((cardSelected) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, actionButtonAndroidStringAddAppSectionTitle);
            TextViewBindingAdapter.setText(this.secondaryButton, secondaryButtonAndroidStringSearchWebSectionTitle);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.sectionLabel.setVisibility(thumbVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.fastScroller.setVisibility(cardSelectedViewVISIBLEViewGONE);
            this.fastScrollerThumb.setVisibility(cardSelectedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Mask 0x32 covers buttonEnabled (0x2), cardSelected (0x10) and the initial bit,
            // because the card is visible only when both are true; e.g. buttonEnabled true with
            // cardSelected false gives GONE.
            this.cardView.setVisibility((buttonEnabled && cardSelected) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The message depends on no variable, so it is set only when 0x20 is pending, that is
            // on the initial pass or after invalidateAll.
            TextViewBindingAdapter.setText(this.searchMessageText, (this.searchMessageText.getResources()).getString(R.string.SEARCH_WEB_MESSAGE, (this.searchMessageText.getResources()).getString(R.string.ENTIY_TYPE)));
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.itemList.setVisibility(listVisibleViewGONEViewVISIBLE);
        }
    }
    /**
     * True while any dirty bit is still waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Each setter writes its field, marks its own bit, notifies listeners of its property id and
     * requests a rebind; the views change only when executeBindings runs, not inside the call.
     */
    @Override
    public void setListVisible(boolean ListVisible) {
        this.mListVisible = ListVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setThumbVisible(boolean ThumbVisible) {
        this.mThumbVisible = ThumbVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setSectionTitle(String SectionTitle) {
        this.mSectionTitle = SectionTitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setCardSelected(boolean CardSelected) {
        this.mCardSelected = CardSelected;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setButtonEnabled(boolean ButtonEnabled) {
        this.mButtonEnabled = ButtonEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    // dirty flags: 0x1 listVisible, 0x2 buttonEnabled, 0x4 thumbVisible, 0x8 sectionTitle,
    // 0x10 cardSelected, 0x20 initial binding; higher bits record the branch taken
    public long mDirtyFlags = 0xffffffffffffffffL;
}
