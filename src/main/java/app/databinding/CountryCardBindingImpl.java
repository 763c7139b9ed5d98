/*
 * Binds one country card. Each of the four setters stores its value, sets its dirty bit and
 * requests a rebind. executeBindings later reads those bits and updates only the views whose
 * inputs changed. Expanded swaps the region icon with the favourite button, selected shows or
 * hides the region text, and locationShown shows or hides the expand icon. The country fills the
 * name through EntityRepositoryKt.lowercaseWord, the flag through ImageBinder, and continent,
 * capital, currency and language from Country fields. After construction, every access to
 * mDirtyFlags happens under the instance lock.
 */
package app.databinding;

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

import app.model.Country;
import app.repository.Entity;
import app.repository.EntityRepositoryKt;

import com.google.android.material.card.MaterialCardView;
import com.pellelio.countries.R;

import images.ImageBinder;

public class CountryCardBindingImpl extends CountryCardBinding {

    /**
     * Only views without expressions are listed, in slots 11 to 20. Views with expressions take
     * slots 0 to 10, and the array size of 21 covers slots 0 to 20.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit meanings: 0x1 locationShown, 0x2 selected, 0x8 expanded, 0x10 country and 0x20 rebind
     * everything. Every update block tests its own bit together with 0x20, so a full invalidation
     * refreshes every bound view. The constructor replaces the -1 start value with 0x20 before the
     * first rebind request.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.playSound, 11);
        sViewsWithIds.put(R.id.copy, 12);
        sViewsWithIds.put(R.id.barrier2, 13);
        sViewsWithIds.put(R.id.barrier, 14);
        sViewsWithIds.put(R.id.imageViewRegion, 15);
        sViewsWithIds.put(R.id.imageViewCapital, 16);
        sViewsWithIds.put(R.id.imageViewCurrency, 17);
        sViewsWithIds.put(R.id.imageViewLanguage, 18);
        sViewsWithIds.put(R.id.locationImageView, 19);
        sViewsWithIds.put(R.id.info, 20);
    }

    public CountryCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private CountryCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot for the matching superclass parameter; for example, slot 12
        // (copy) becomes shareButton and slot 10 becomes expandIcon. Reordering either side wires
        // the wrong view or fails the cast.
        super(bindingComponent, root, 0, (Barrier) bindings[14]
                , (Barrier) bindings[13]
                , (MaterialCardView) bindings[0]
                , (ImageView) bindings[12]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[16]
                , (ImageView) bindings[17]
                , (ImageView) bindings[5]
                , (ImageView) bindings[18]
                , (ImageView) bindings[15]
                , (ImageView) bindings[19]
                , (TextView) bindings[2]
                , (ImageView) bindings[11]
                , (ImageView) bindings[10]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[1]
                , (ImageView) bindings[20]
        );
        // These views were found through their layout tags during mapBindings, and each tag is
        // cleared once the view is held in a field.
        this.cardView.setTag(null);
        this.regionIcon.setTag(null);
        this.favoriteButton.setTag(null);
        this.flagImage.setTag(null);
        this.nameText.setTag(null);
        this.expandIcon.setTag(null);
        this.continentText.setTag(null);
        this.capitalText.setTag(null);
        this.currencyText.setTag(null);
        this.languageText.setTag(null);
        this.regionText.setTag(null);
        // Storing the binding under R.id.dataBinding on the root lets
        // DataBindingUtil.getBinding(root) return this instance later.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only 0x20 is set, and every update block in executeBindings accepts it, so the first
            // pass writes every bound view.
            this.mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Any pending individual bits are overwritten here, which loses nothing because 0x20
        // covers all of them.
        synchronized (this) {
            this.mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setExpanded((Boolean) variable);
        } else if (15 == variableId) {
            setSelected((Boolean) variable);
        } else if (29 == variableId) {
            setLocationShown((Boolean) variable);
        } else if (35 == variableId) {
            setCountry((Entity) variable);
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock before any view is touched. A setter
        // called while binding is in progress therefore sets its bit again and is handled by the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean locationShown = mLocationShown;
        boolean selected = mSelected;
        boolean expanded = mExpanded;
        Entity country = mCountry;
        int locationShownViewVISIBLEViewGONE = 0;
        int selectedViewVISIBLEViewGONE = 0;
        int expandedViewGONEViewVISIBLE = 0;
        int expandedViewVISIBLEViewGONE = 0;
        String countryLowercaseWord = null;
        String castCountryFlag = null;
        String castCountryContinent = null;
        String castCountryCurrency = null;
        String capitalLine = null;
        String languageLine = null;
        Drawable favoriteDrawable = null;
        // Each block runs when its variable's bit or 0x20 is set. Example: after setExpanded(true)
        // only 0x8 is dirty. 0x8 & 0x28 is nonzero, so the expanded block yields GONE for the
        // region icon and VISIBLE for the favourite button. Meanwhile 0x8 & 0x21, 0x8 & 0x22 and
        // 0x8 & 0x30 are all zero, so those views are left as they are.
        if ((dirtyFlags & 0x21L) != 0) {

            if ((dirtyFlags & 0x21L) != 0) {
                if (locationShown) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }


            // read locationShown ? View.VISIBLE : View.GONE
            locationShownViewVISIBLEViewGONE = (locationShown) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x22L) != 0) {

            if ((dirtyFlags & 0x22L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }


            // read selected ? View.VISIBLE : View.GONE
            selectedViewVISIBLEViewGONE = (selected) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x28L) != 0) {

            if ((dirtyFlags & 0x28L) != 0) {
                if (expanded) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x4000L;
                }
            }


            // read expanded ? View.GONE : View.VISIBLE
            expandedViewGONEViewVISIBLE = (expanded) ? View.GONE : View.VISIBLE;

            // read expanded ? View.VISIBLE : View.GONE
            expandedViewVISIBLEViewGONE = (expanded) ? View.VISIBLE : View.GONE;
        }
        // With a null country the position stays 0 and every text field stays null.
        if ((dirtyFlags & 0x30L) != 0) {
            int countryPosition = 0;
            Country castCountry = null;

            // A non-null country must be a Country, because the cast below throws
            // ClassCastException for any other Entity.
            if (country != null) {
                // read country.getPosition()
                countryPosition = country.getPosition();
                // read (Country) country
                castCountry = (Country) country;
            }
            // read EntityRepositoryKt.lowercaseWord(country)
            countryLowercaseWord = EntityRepositoryKt.lowercaseWord(country);
            // read country.getPosition() == 1
            boolean countryPositionInt1 = countryPosition == 1;
            if ((dirtyFlags & 0x30L) != 0) {
                if (countryPositionInt1) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }

            String castCountryLanguage = null;
            String castCountryCapital = null;
            // iso2 feeds the flag image and region feeds the continent text, so the continent
            // label shows Country.region.
            if (castCountry != null) {
                castCountryLanguage = castCountry.languages;
                castCountryFlag = castCountry.iso2;
                castCountryCurrency = castCountry.currency;
                castCountryContinent = castCountry.region;
                castCountryCapital = castCountry.capital;
            }
            // read countryPositionInt1 ? R.drawable.ic_favorite_white_24dp : R.drawable.ic_favorite_border_white_24dp
            favoriteDrawable = AppCompatResources.getDrawable(favoriteButton.getContext(),
                    countryPositionInt1 ? R.drawable.ic_favorite_white_24dp
                    : R.drawable.ic_favorite_border_white_24dp);
            // The country rows hold no language or capital details, so the lines are the values alone.
            languageLine = castCountryLanguage;
            capitalLine = castCountryCapital;
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.regionIcon.setVisibility(expandedViewGONEViewVISIBLE);
            this.favoriteButton.setVisibility(expandedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The favourite icon is filled only when the position is exactly 1. Position 0, which
            // is also what a null country gives, or position 2 both give the outline icon.
            this.favoriteButton.setImageDrawable(favoriteDrawable);
            // ImageBinder.load receives the iso2 value, which is null when no country is set.
            ImageBinder.load(this.flagImage, castCountryFlag);
            TextViewBindingAdapter.setText(this.nameText, countryLowercaseWord);
            TextViewBindingAdapter.setText(this.continentText, castCountryContinent);
            TextViewBindingAdapter.setText(this.capitalText, capitalLine);
            TextViewBindingAdapter.setText(this.currencyText, castCountryCurrency);
            TextViewBindingAdapter.setText(this.languageText, languageLine);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // The expand icon follows locationShown, not expanded: true gives VISIBLE and false
            // gives GONE.
            this.expandIcon.setVisibility(locationShownViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // The region text is visible only while the card is selected.
            this.regionText.setVisibility(selectedViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any dirty bit, including the initial 0x20, has not yet been
            // consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setExpanded(boolean Expanded) {
        // Each setter stores the value before it sets its bit, then notifies the variable id and
        // requests a rebind. Bits from several setter calls accumulate in mDirtyFlags until
        // executeBindings clears them all together.
        this.mExpanded = Expanded;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }
    @Override
    public void setLocationShown(boolean LocationShown) {
        this.mLocationShown = LocationShown;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        requestRebind();
    }
    @Override
    public void setCountry(Entity Country) {
        this.mCountry = Country;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }
}
