/*
 * Renders one word card from nine values. Each setter stores its value, ORs in its own dirty bit
 * and schedules a rebind. executeBindings later snapshots the bits under the lock and refreshes
 * only the views those bits reach. Bit 0x400 is the full-rebind bit and is part of every mask, so
 * the constructor and invalidateAll refresh everything. playState puts a check on one of four
 * option icons, while selectionState can put a cross on another, using higher case bits recorded
 * during the pass.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.pellelio.countries.R;

import images.ImageBinder;

public class WordCardBindingImpl extends WordCardBinding  {

    /**
     * Views without binding tags are found by id into slots 12 to 16. Slots 0 to 11 come from
     * tags, which the constructor clears after wiring.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playSound, 12);
        sViewsWithIds.put(R.id.barrier3, 13);
        sViewsWithIds.put(R.id.barrier4, 14);
        sViewsWithIds.put(R.id.barrier5, 15);
        sViewsWithIds.put(R.id.barrier6, 16);
    }

    public WordCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private WordCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow parameter order; for instance favoriteIcon is slot 3,
        // secondIcon slot 1 and primaryLabel slot 7.
        super(bindingComponent, root, 0
            , (Barrier) bindings[13]
            , (Barrier) bindings[14]
            , (Barrier) bindings[15]
            , (Barrier) bindings[16]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.favoriteIcon.setTag(null);
        this.secondIcon.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        this.thumbIcon.setTag(null);
        this.playIcon.setTag(null);
        this.checkIcon.setTag(null);
        this.clearIcon.setTag(null);
        this.primaryLabel.setTag(null);
        this.secondaryLabel.setTag(null);
        this.extraLabel.setTag(null);
        this.hintLabel.setTag(null);
        this.tertiaryLabel.setTag(null);
        // Lets this binding be retrieved later from the root view.
        root.setTag(R.id.dataBinding,this);
        synchronized(this) {
            // Start with only the full-rebind bit so the first executeBindings fills every view.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each id matches the one its setter passes to notifyPropertyChanged. A null for
        // selection, favorite or play state throws when unboxed, while visible accepts null.
        boolean variableSet = true;
        if (20 == variableId) {
            setTertiaryText((String) variable);
        } else if (21 == variableId) {
            setPrimaryText((String) variable);
        } else if (22 == variableId) {
            setSecondaryText((String) variable);
        } else if (3 == variableId) {
            setSelectionState((Byte) variable);
        } else if (18 == variableId) {
            setExtraText((String) variable);
        } else if (12 == variableId) {
            setFavorite((Boolean) variable);
        } else if (9 == variableId) {
            setVisible((Boolean) variable);
        } else if (4 == variableId) {
            setPlayState((Byte) variable);
        } else if (19 == variableId) {
            setHintText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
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
            // Copying and clearing under the lock means a setter running during the rest of this
            // pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Fields are read once into locals, so every view in this pass is set from the same
        // values.
        java.lang.String primaryText = this.primaryText;
        java.lang.Boolean visible = this.visible;
        byte playState = this.playState;
        java.lang.String secondaryText = this.secondaryText;
        java.lang.String tertiaryText = this.tertiaryText;
        java.lang.String hintText = this.hintText;
        byte selectionState = this.selectionState;
        java.lang.String extraText = this.extraText;
        boolean favorite = this.favorite;

        // visible decides whether secondaryText is shown as an image or as text
        long visibleDirty = dirtyFlags & 0x40aL;
        boolean showImage;
        int labelVisibility;
        int imageVisibility;
        // Mask 0x40a covers visible (0x2), secondaryText (0x8) and a full rebind, since the image
        // load also needs showImage when only the text changes.
        if (visibleDirty != 0L) {
            // safeUnbox turns a null visible into false, so a null value shows the text label and
            // hides the image.
            showImage = ViewDataBinding.safeUnbox(visible);
            if (visibleDirty != 0L) {
                dirtyFlags |= showImage ? 67108864L : 33554432L;
            }
            if ((dirtyFlags & 0x402L) != 0L) {
                long flagsWithVisibility;
                long visibilityFlag;
                if (showImage) {
                    flagsWithVisibility = dirtyFlags | 0x10000000L;
                    visibilityFlag = 4294967296L;
                }
                else {
                    flagsWithVisibility = dirtyFlags | 0x8000000L;
                    visibilityFlag = 2147483648L;
                }
                dirtyFlags = flagsWithVisibility | visibilityFlag;
            }
            if ((dirtyFlags & 0x402L) != 0L) {
                // Visibility 0 is VISIBLE and 8 is GONE. With visible true the image shows and the
                // label leaves the layout; when false or null it is the reverse.
                labelVisibility = !showImage ? 0 : 8;
                imageVisibility = showImage ? 0 : 8;
            }
            else {
                // Not applied: these are only written under the same 0x402 mask.
                labelVisibility = 0;
                imageVisibility = 0;
            }
        }
        else {
            showImage = false;
            labelVisibility = 0;
            imageVisibility = 0;
        }

        // Mask 0x444 fires on playState, selectionState or a full rebind, because the option icons
        // depend on both bytes.
        long playStateDirty = dirtyFlags & 0x444L;
        boolean playStateIs2;
        boolean playStateIs1;
        boolean playStateIs0;
        boolean playStateIs3;
        if (playStateDirty != 0L) {
            // Each comparison gets a pair of case bits, one for equal and one for not equal, for
            // example 0x1000 or 0x800 for option 1.
            playStateIs2 = playState == 2;
            playStateIs1 = playState == 1;
            playStateIs0 = playState == 0;
            playStateIs3 = playState == 3;
            if (playStateDirty != 0L) {
                if (playStateIs2) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            // These repeated checks always pass inside this branch, since dirtyFlags only gains
            // bits here.
            if ((dirtyFlags & 0x444L) != 0L) {
                if (playStateIs1) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x444L) != 0L) {
                if (playStateIs0) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x444L) != 0L) {
                if (playStateIs3) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        }
        else {
            playStateIs2 = false;
            playStateIs3 = false;
            playStateIs1 = false;
            playStateIs0 = false;
        }

        // 0x600 is favorite (0x200) plus a full rebind.
        long favoriteDirty = dirtyFlags & 0x600L;
        Drawable favoriteDrawable;
        if (favoriteDirty != 0L) {
            if (favoriteDirty != 0L) {
                dirtyFlags |= favorite ? 4194304L : 2097152L;
            }
            Context context;
            int drawableId;
            // A filled heart when favorite, an outline otherwise, both loaded through the icon's
            // own context.
            if (favorite) {
                context = this.favoriteIcon.getContext();
                drawableId = R.drawable.ic_favorite_white_24dp;
            }
            else {
                context = this.favoriteIcon.getContext();
                drawableId = R.drawable.ic_favorite_border_white_24dp;
            }
            favoriteDrawable = AppCompatResources.getDrawable(context, drawableId);
        }
        else {
            favoriteDrawable = null;
        }

        // A cross marks the option at selectionState when playState points elsewhere
        Drawable secondOptionDrawable;
        Drawable fourthOptionDrawable;
        Drawable thirdOptionDrawable;
        Drawable firstOptionDrawable;
        // 0x882800 is the union of the four "playState is not N" bits: option 1 (0x800), option 0
        // (0x2000), option 3 (0x80000) and option 2 (0x800000). They are set only in the pass
        // where playState, selectionState or a full rebind fired.
        if ((dirtyFlags & 0x882800L) != 0L) {
            // Option 1 may get a cross only when it is not the played option, and then only when
            // selectionState is 1.
            long secondOptionDirty = dirtyFlags & 0x800L;
            if (secondOptionDirty != 0L) {
                boolean selectionIs1 = selectionState == 1;
                if (secondOptionDirty != 0L) {
                    dirtyFlags |= selectionIs1 ? 65536L : 32768L;
                }
                if (selectionIs1) {
                    secondOptionDrawable = AppCompatResources.getDrawable(this.playIcon.getContext(), R.drawable.ic_clear_white_24dp);
                }
                else {
                    secondOptionDrawable = null;
                }
            }
            else {
                secondOptionDrawable = null;
            }
            // The same rule for option 2 on checkIcon, gated by 0x800000.
            long thirdOptionDirty = dirtyFlags & 0x800000L;
            if (thirdOptionDirty != 0L) {
                boolean selectionIs2 = selectionState == 2;
                if (thirdOptionDirty != 0L) {
                    dirtyFlags |= selectionIs2 ? 1073741824L : 536870912L;
                }
                if (selectionIs2) {
                    thirdOptionDrawable = AppCompatResources.getDrawable(this.checkIcon.getContext(), R.drawable.ic_clear_white_24dp);
                }
                else {
                    thirdOptionDrawable = null;
                }
            }
            else {
                thirdOptionDrawable = null;
            }
            // Option 3 on clearIcon, gated by 0x80000.
            long fourthOptionDirty = dirtyFlags & 0x80000L;
            if (fourthOptionDirty != 0L) {
                boolean selectionIs3 = selectionState == 3;
                if (fourthOptionDirty != 0L) {
                    dirtyFlags |= selectionIs3 ? 262144L : 131072L;
                }
                if (selectionIs3) {
                    fourthOptionDrawable = AppCompatResources.getDrawable(this.clearIcon.getContext(), R.drawable.ic_clear_white_24dp);
                }
                else {
                    fourthOptionDrawable = null;
                }
            }
            else {
                fourthOptionDrawable = null;
            }
            // Option 0 on thumbIcon, gated by 0x2000.
            long firstOptionDirty = dirtyFlags & 0x2000L;
            if (firstOptionDirty != 0L) {
                boolean selectionIs0 = selectionState == 0;
                if (firstOptionDirty != 0L) {
                    dirtyFlags |= selectionIs0 ? 17179869184L : 8589934592L;
                }
                if (selectionIs0) {
                    firstOptionDrawable = AppCompatResources.getDrawable(this.thumbIcon.getContext(), R.drawable.ic_clear_white_24dp);
                }
                else {
                    firstOptionDrawable = null;
                }
            }
            else {
                firstOptionDrawable = null;
            }
        }
        else {
            firstOptionDrawable = null;
            thirdOptionDrawable = null;
            secondOptionDrawable = null;
            fourthOptionDrawable = null;
        }

        // A check marks the option at playState
        long optionsDirty = dirtyFlags & 0x444L;
        Drawable thirdOptionIcon;
        if (optionsDirty != 0L) {
            // The played index gets a check. Example: playState 1 with selectionState 3 gives a
            // check on playIcon, a cross on clearIcon and nothing on thumbIcon or checkIcon. With
            // both at 2, checkIcon shows only the check. A playState outside 0 to 3 gives no
            // check, and only the selected option gets a cross.
            if (playStateIs1) {
                secondOptionDrawable = AppCompatResources.getDrawable(this.playIcon.getContext(), R.drawable.ic_check_white_24dp);
            }
            if (playStateIs0) {
                firstOptionDrawable = AppCompatResources.getDrawable(this.thumbIcon.getContext(), R.drawable.ic_check_white_24dp);
            }
            if (playStateIs3) {
                fourthOptionDrawable = AppCompatResources.getDrawable(this.clearIcon.getContext(), R.drawable.ic_check_white_24dp);
            }
            // Option 2 uses a separate variable but follows the same rule: a check if played, else
            // whatever the cross step produced.
            thirdOptionIcon = playStateIs2 ? AppCompatResources.getDrawable(this.checkIcon.getContext(), R.drawable.ic_check_white_24dp)
                    : thirdOptionDrawable;
        }
        else {
            firstOptionDrawable = null;
            thirdOptionIcon = null;
            secondOptionDrawable = null;
            fourthOptionDrawable = null;
        }

        long secondaryDirty = dirtyFlags & 0x40aL;
        // secondaryText doubles as the image source when showImage is true; otherwise load
        // receives null.
        java.lang.String secondaryImage = secondaryDirty != 0L && showImage ? secondaryText : null;
        if ((dirtyFlags & 0x600L) != 0L) {
            this.favoriteIcon.setImageDrawable(favoriteDrawable);
        }
        if (secondaryDirty != 0L) {
            // Runs whenever visible, secondaryText or a full rebind changed, so switching visible
            // off also passes null to the loader.
            ImageBinder.load(this.secondIcon, secondaryImage);
        }
        if ((dirtyFlags & 0x402L) != 0L) {
            this.secondIcon.setVisibility(imageVisibility);
            this.secondaryLabel.setVisibility(labelVisibility);
        }
        if (optionsDirty != 0L) {
            // All four option icons are rewritten together, with null clearing any earlier check
            // or cross.
            this.thumbIcon.setImageDrawable(firstOptionDrawable);
            this.playIcon.setImageDrawable(secondOptionDrawable);
            this.checkIcon.setImageDrawable(thirdOptionIcon);
            this.clearIcon.setImageDrawable(fourthOptionDrawable);
        }
        // Each text view has its own bit plus 0x400: primary 0x1, secondary 0x8, extra 0x80, hint
        // 0x20 and tertiary 0x10.
        if ((0x401L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.primaryLabel, primaryText);
        }
        if ((0x408L & dirtyFlags) != 0L) {
            // The label gets the text even while hidden, so switching visible back to false shows
            // the current text without another set.
            TextViewBindingAdapter.setText(this.secondaryLabel, secondaryText);
        }
        if ((0x480L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.extraLabel, extraText);
        }
        if ((0x420L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.hintLabel, hintText);
        }
        if ((dirtyFlags & 0x410L) != 0L) {
            TextViewBindingAdapter.setText(this.tertiaryLabel, tertiaryText);
        }
    }

    @Override
    public void setTertiaryText(java.lang.String TertiaryText) {
        this.tertiaryText = TertiaryText;
        // The field is written before the bit is ORed under the lock, so a pass that later takes
        // the lock and sees the bit also reads the new value.
        synchronized(this)
        {
            dirtyFlags |= 0x10L;
        }
        // The id sent to property listeners is the same one setVariable accepts for this value.
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public void setPrimaryText(java.lang.String PrimaryText) {
        this.primaryText = PrimaryText;
        synchronized(this)
        {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public void setSecondaryText(java.lang.String SecondaryText) {
        this.secondaryText = SecondaryText;
        synchronized(this)
        {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public void setSelectionState(byte SelectionState) {
        this.selectionState = SelectionState;
        synchronized(this)
        {
            // Bit 0x40 shares mask 0x444 with the play-state bit, so changing the selection alone
            // recomputes all four option icons.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void setExtraText(java.lang.String ExtraText) {
        this.extraText = ExtraText;
        synchronized(this)
        {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public void setFavorite(boolean Favorite) {
        this.favorite = Favorite;
        synchronized(this)
        {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void setVisible(java.lang.Boolean Visible) {
        this.visible = Visible;
        synchronized(this)
        {
            // Bit 0x2 reaches both the visibility of the label and image pair and the image load.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void setPlayState(byte PlayState) {
        this.playState = PlayState;
        synchronized(this)
        {
            // Changing playState alone also recomputes all four option icons.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setHintText(java.lang.String HintText) {
        this.hintText = HintText;
        synchronized(this)
        {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    /**
     * Starts with every bit set, but the constructor body replaces it with 0x400 before any pass
     * runs.
     */
    public long dirtyFlags = -1L;
}
