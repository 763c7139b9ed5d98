/*
 * Declares the views and country values of a detail binding, with abstract setters that a subclass
 * implements to store and bind each value. The constructor receives sixteen views but keeps only
 * ten in fields; the three guidelines and the label, region and favorite text views are not
 * stored. Getters exist only for currency, visited and favorite, and each returns its field as
 * last assigned.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.QuizQuestion;

public abstract class CountryDetailBaseBinding extends ViewDataBinding {

    public final android.widget.TextView nameView;
    public final android.widget.ImageView flagView;
    public final android.widget.TextView capitalView;
    public final androidx.constraintlayout.widget.ConstraintLayout detailLayout;
    public final android.widget.Button favoriteButton;
    public final android.widget.Button visitedButton;
    public final android.widget.Button shareButton;
    public final android.widget.Button mapButton;
    public final android.widget.TextView infoView;
    public final android.widget.TextView currencyView;
    public String mCountryName;
    public String mCapital;
    public String mRegion;
    public String mCurrency;
    /**
     * Visited and favorite are boxed Booleans, so both hold null until a value is assigned.
     */
    public Boolean mVisited;
    public Boolean mFavorite;
    public QuizQuestion mCountryInfo;

    public CountryDetailBaseBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.Guideline topGuideline
        , androidx.constraintlayout.widget.Guideline middleGuideline
        , androidx.constraintlayout.widget.Guideline bottomGuideline
        , android.widget.TextView nameView
        , android.widget.TextView labelView
        , android.widget.ImageView flagView
        , android.widget.TextView capitalView
        , androidx.constraintlayout.widget.ConstraintLayout detailLayout
        , android.widget.Button favoriteButton
        , android.widget.Button visitedButton
        , android.widget.Button shareButton
        , android.widget.Button mapButton
        , android.widget.TextView infoView
        , android.widget.TextView regionView
        , android.widget.TextView currencyView
        , android.widget.TextView favoriteView
    ) {
        // localFieldCount tells the superclass how many observable fields the subclass will track.
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.flagView = flagView;
        this.capitalView = capitalView;
        this.detailLayout = detailLayout;
        this.favoriteButton = favoriteButton;
        this.visitedButton = visitedButton;
        this.shareButton = shareButton;
        this.mapButton = mapButton;
        this.infoView = infoView;
        this.currencyView = currencyView;
    }
    public abstract void setCountryName(String CountryName);
    public abstract void setCapital(String Capital);
    public abstract void setRegion(String Region);
    public abstract void setCurrency(String Currency);
    /**
     * Returns the stored field directly, which is null until it is assigned.
     */
    public String getCurrency() {
        return mCurrency;
    }
    public abstract void setVisited(Boolean Visited);
    public Boolean getVisited() {
        return mVisited;
    }
    public abstract void setFavorite(Boolean Favorite);
    public Boolean getFavorite() {
        return mFavorite;
    }
    public abstract void setCountryInfo(QuizQuestion CountryInfo);
}
