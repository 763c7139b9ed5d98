/*
 * Binds the running quiz screen to seven variables through the base binding's fields, each base
 * view standing in for a quiz view: infoView shows the question number and the four base buttons
 * show the options. Each setter stores its value, sets one bit in mDirtyFlags, notifies property
 * listeners and requests a rebind. executeBindings then copies only the dirty values into the
 * views. The setters and executeBindings share mDirtyFlags under the object's lock;
 * RunQuizAnsweredObserver and RunQuizIndexObserver call a setter and then executePendingBindings
 * so the change shows at once.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.QuizQuestion;

import com.pellelio.countries.R;

/**
 * The binding of fragment_run_quiz, the running quiz: the question (countryInfo) and its four
 * options, the flag for the primary quiz type (visited), the question number (countryName), the
 * seconds left (capital), the score (region) and the number of questions (currency); the question
 * shows once the quiz is ready (favorite). The guidelines, label and favourite views of the base
 * are not in this layout.
 */
public class RunQuizBinding extends CountryDetailBaseBinding {

    public static final SparseIntArray sViewsWithIds = null;

    public RunQuizBinding(DataBindingComponent bindingComponent, View root) {
        // With no table of views looked up by id, mapBindings fills a 12-slot array with the
        // layout's tagged views only; the private constructor then picks them by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private RunQuizBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order: each null is a base view this layout
        // lacks, and each index picks one tagged view, for example bindings[4] to bindings[7]
        // become the four option buttons.
        super(bindingComponent, root, 0
            , null
            , null
            , null
            , (TextView) bindings[2]
            , null
            , (ImageView) bindings[3]
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[1]
            , (Button) bindings[4]
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (Button) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , null
            );
        // bindings[9] also goes to the base, but executeBindings writes the score through this
        // field, so it is kept here as well.
        this.regionView = (TextView) bindings[9];
        ((LinearLayout) bindings[0]).setTag(null);
        // The binding tags were only needed by mapBindings, so each is cleared once its view is
        // held in a field.
        this.nameView.setTag(null);
        this.flagView.setTag(null);
        this.capitalView.setTag(null);
        this.detailLayout.setTag(null);
        this.favoriteButton.setTag(null);
        this.visitedButton.setTag(null);
        this.shareButton.setTag(null);
        this.mapButton.setTag(null);
        this.infoView.setTag(null);
        this.regionView.setTag(null);
        this.currencyView.setTag(null);
        // Tagging the root with this binding lets DataBindingUtil find the existing binding for
        // this view later.
        root.setTag(R.id.dataBinding, this);
        // Sets the initial bit, so the first executeBindings fills every view, even those whose
        // variable was never set.
        invalidateAll();
    }

    // The score view: the base takes it but keeps no field for it
    private final TextView regionView;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced rather than combined, because 0x80 is part of every mask in
            // executeBindings, so every view is rebound.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 1 to 7 match the ids the setters pass to notifyPropertyChanged; any other id returns
        // false, telling the caller this layout has no such variable.
        if (1 == variableId) {
            setCountryName((String) variable);
        } else if (2 == variableId) {
            setCapital((String) variable);
        } else if (3 == variableId) {
            setRegion((String) variable);
        } else if (4 == variableId) {
            setCurrency((String) variable);
        } else if (5 == variableId) {
            setVisited((Boolean) variable);
        } else if (6 == variableId) {
            setFavorite((Boolean) variable);
        } else if (7 == variableId) {
            setCountryInfo((QuizQuestion) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCountryName(String CountryName) {
        // The value is stored before its dirty bit is set, so the next executeBindings reads the
        // new value; countryName uses bit 0x1 and property id 1.
        this.mCountryName = CountryName;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setCapital(String Capital) {
        this.mCapital = Capital;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setRegion(String Region) {
        this.mRegion = Region;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setCurrency(String Currency) {
        this.mCurrency = Currency;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setVisited(Boolean Visited) {
        this.mVisited = Visited;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setFavorite(Boolean Favorite) {
        this.mFavorite = Favorite;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setCountryInfo(QuizQuestion CountryInfo) {
        this.mCountryInfo = CountryInfo;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With a local field count of 0, no observable fields are bound, so no change is handled
        // and no rebind is asked for.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a setter that runs during the
            // rebind sets a fresh bit and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuizQuestion countryInfo = mCountryInfo;
        String countryInfoText = null;
        String[] countryInfoOptions = null;
        // 0xc0 is countryInfo's 0x40 plus the initial 0x80; when the question is null, its text
        // and options stay null, so the question and its buttons are cleared.
        if ((dirtyFlags & 0xc0L) != 0 && countryInfo != null) {
            countryInfoText = countryInfo.text;
            countryInfoOptions = countryInfo.options;
        }
        // Each block runs when its own bit or the initial bit is set: after setCapital only 0x82
        // matches, so just the seconds-left view changes.
        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.infoView, mCountryName);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            TextViewBindingAdapter.setText(this.capitalView, mCapital);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            TextViewBindingAdapter.setText(this.regionView, mRegion);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            TextViewBindingAdapter.setText(this.currencyView, mCurrency);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // The flag stands for the question of the primary quiz type
            this.flagView.setVisibility(ViewDataBinding.safeUnbox(mVisited) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // safeUnbox reads null as false, so until setFavorite(true) the question area is
            // INVISIBLE and keeps its space, unlike the flag, which is GONE.
            this.detailLayout.setVisibility(ViewDataBinding.safeUnbox(mFavorite) ? View.VISIBLE : View.INVISIBLE);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, countryInfoText);
            // getFromArray returns null for a null array or an index past its end, so a question
            // with fewer than four options leaves the remaining buttons blank.
            TextViewBindingAdapter.setText(this.favoriteButton, ViewDataBinding.getFromArray(countryInfoOptions, 0));
            TextViewBindingAdapter.setText(this.visitedButton, ViewDataBinding.getFromArray(countryInfoOptions, 1));
            TextViewBindingAdapter.setText(this.shareButton, ViewDataBinding.getFromArray(countryInfoOptions, 2));
            TextViewBindingAdapter.setText(this.mapButton, ViewDataBinding.getFromArray(countryInfoOptions, 3));
        }
    }

    // dirty flags: 0x1 countryName, 0x2 capital, 0x4 region, 0x8 currency, 0x10 visited,
    // 0x20 favorite, 0x40 countryInfo, 0x80 initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;
}
