/*
 * Fills a country detail card from seven String variables. Each setter stores its value, sets one
 * dirty bit and requests a rebind. executeBindings then copies and clears the bits and writes only
 * the text views whose inputs changed. The region view shows region and subregion joined by a
 * slash and is rewritten when either of them changes; every other variable has a text view of its
 * own. A full invalidation sets 0x80, which every update block accepts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.pellelio.countries.R;

public class CountryDetailBindingImpl extends CountryDetailBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 0x1 nativeName, 0x2 region, 0x4 language, 0x8 capital, 0x10 name, 0x20 currency, 0x40
     * subregion and 0x80 everything. The constructor replaces the -1 start value with 0x80.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.textView, 7);
        sViewsWithIds.put(R.id.textView2, 8);
        sViewsWithIds.put(R.id.textView3, 9);
        sViewsWithIds.put(R.id.textView4, 10);
        sViewsWithIds.put(R.id.textView5, 11);
        sViewsWithIds.put(R.id.guideline4, 12);
        sViewsWithIds.put(R.id.textView11, 13);
    }

    public CountryDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private CountryDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 6 hold the views with expressions: 1 capitalText, 2 nameText, 3 regionText, 4
        // nativeNameText, 5 currencyText and 6 languageText. Slot 0 is the root card, and slots 7
        // to 13 are the id-only views registered above.
        super(bindingComponent, root, 0, (TextView) bindings[2]
                , (Guideline) bindings[12]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[13]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
        );
        // The tags used to find the views are cleared, including the one on the root
        // MaterialCardView in slot 0.
        this.nameText.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        this.regionText.setTag(null);
        this.capitalText.setTag(null);
        this.nativeNameText.setTag(null);
        this.languageText.setTag(null);
        this.currencyText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x80 makes the first pass write all six text views.
            this.mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable ids: 34 currency, 2 name, 17 region, 24 capital, 25 nativeName, 31 language and
        // 33 subregion. Any other id returns false.
        if (34 == variableId) {
            setCurrency((String) variable);
        } else if (2 == variableId) {
            setName((String) variable);
        } else if (17 == variableId) {
            setRegion((String) variable);
        } else if (24 == variableId) {
            setCapital((String) variable);
        } else if (25 == variableId) {
            setNativeName((String) variable);
        } else if (31 == variableId) {
            setLanguage((String) variable);
        } else if (33 == variableId) {
            setSubregion((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no case exists and the method returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setCurrency(String Currency) {
        // Bit 0x20 is tested only by the currency text block, apart from a full invalidation.
        this.mCurrency = Currency;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a setter called during binding keep its bit for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String countryDetailNativeName = mNativeName;
        java.lang.String countryDetailRegion = mRegion;
        java.lang.String countryDetailLanguage = mLanguage;
        java.lang.String countryDetailCapital = mCapital;
        java.lang.String countryDetailName = mName;
        java.lang.String countryDetailCurrency = mCurrency;
        java.lang.String countryDetailSubregion = mSubregion;
        java.lang.String regionSlashSubregion = null;

        // This block runs for region (0x2), subregion (0x40) or 0x80. It is plain concatenation:
        // region Europe and subregion Western Europe give Europe/Western Europe. A null side is
        // written as the text null, so a missing subregion gives Europe/null.
        if ((dirtyFlags & 0xc2L) != 0) {
            // read countryDetail_region + "/" + countryDetail_subregion
            regionSlashSubregion = (countryDetailRegion) + (("/")) + (countryDetailSubregion);
        }
        // Each remaining mask pairs one variable bit with 0x80: 0x90 name, 0x88 capital, 0x81
        // nativeName, 0x84 language and 0xa0 currency.
        if ((dirtyFlags & 0x90L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, countryDetailName);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            TextViewBindingAdapter.setText(this.regionText, regionSlashSubregion);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            TextViewBindingAdapter.setText(this.capitalText, countryDetailCapital);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            TextViewBindingAdapter.setText(this.nativeNameText, countryDetailNativeName);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            TextViewBindingAdapter.setText(this.languageText, countryDetailLanguage);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            TextViewBindingAdapter.setText(this.currencyText, countryDetailCurrency);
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

    @Override
    public void setName(String Name) {
        // Every setter stores the value, sets its bit under the lock, notifies its id and requests
        // a rebind. Because the value is written before the bit is set, the pass that sees the bit
        // reads the new value.
        this.mName = Name;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }
    @Override
    public void setRegion(String Region) {
        this.mRegion = Region;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }
    @Override
    public void setCapital(String Capital) {
        this.mCapital = Capital;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }
    @Override
    public void setNativeName(String NativeName) {
        this.mNativeName = NativeName;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }
    @Override
    public void setLanguage(String Language) {
        this.mLanguage = Language;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }
    @Override
    public void setSubregion(String Subregion) {
        this.mSubregion = Subregion;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }
}
