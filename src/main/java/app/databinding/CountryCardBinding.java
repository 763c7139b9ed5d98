/*
 * Exposes the views of the list_item_entity card layout as final fields, plus four bound
 * variables: whether the card is expanded, whether it is selected, whether its location control is
 * shown, and the Entity it displays. The getters read the m-prefixed fields directly. The setters
 * are abstract, so a concrete subclass has to store each value, mark it dirty and schedule a
 * rebind before any view changes. inflate builds an instance through DataBindingUtil, which
 * returns the binding registered for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.repository.Entity;

import com.google.android.material.card.MaterialCardView;
import com.pellelio.countries.R;

public abstract class CountryCardBinding extends ViewDataBinding {
  public final MaterialCardView cardView;

  public final ImageView shareButton;

  public final ImageView regionIcon;

  public final ImageView favoriteButton;

  public final ImageView flagImage;

  public final ImageView locationButton;

  public final TextView nameText;

  public final ImageView playSoundButton;

  public final ImageView expandIcon;

  public final TextView continentText;

  public final TextView capitalText;

  public final TextView currencyText;

  public final TextView languageText;

  public final TextView regionText;

  public final ImageView infoButton;

  /**
   * The four variable fields are public, but assigning one directly marks nothing dirty and
   * refreshes no view. Go through the setters so that the change gets bound.
   */
  public boolean mExpanded;

  public boolean mSelected;

  public boolean mLocationShown;

  public Entity mCountry;

  /**
   * Parameters keep the layout's view names, and several are stored under other names: copy
   * becomes shareButton, imageViewRegion becomes regionIcon, favourite becomes favoriteButton,
   * flag becomes flagImage, locationImageView becomes locationButton, name becomes nameText,
   * playSound becomes playSoundButton and subtitle becomes expandIcon. The subclass passes its
   * views positionally in exactly this order.
   */
  public CountryCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, Barrier barrier2, MaterialCardView cardView, ImageView copy,
      ImageView imageViewRegion, ImageView favourite, ImageView imageViewCapital,
      ImageView imageViewCurrency, ImageView flag, ImageView imageViewLanguage,
      ImageView imageViewRegion2, ImageView locationImageView, TextView name, ImageView playSound,
      ImageView subtitle, TextView textViewContinent, TextView textViewCapital,
      TextView textViewCurrency, TextView textViewLanguage, TextView textViewRegion, ImageView info) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.shareButton = copy;
    this.regionIcon = imageViewRegion;
    this.favoriteButton = favourite;
    this.flagImage = flag;
    this.locationButton = locationImageView;
    this.nameText = name;
    this.playSoundButton = playSound;
    this.expandIcon = subtitle;
    this.continentText = textViewContinent;
    this.capitalText = textViewCapital;
    this.currencyText = textViewCurrency;
    this.languageText = textViewLanguage;
    this.regionText = textViewRegion;
    this.infoButton = info;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the card is not added to it,
   * as with LayoutInflater.inflate.
   */
  public static CountryCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.list_item_entity, root, attachToRoot);
  }

  public boolean getExpanded() {
    return mExpanded;
  }

  public boolean getSelected() {
    return mSelected;
  }

  public boolean getLocationShown() {
    return mLocationShown;
  }

  public Entity getCountry() {
    return mCountry;
  }

  public abstract void setExpanded(boolean expanded);

  public abstract void setSelected(boolean selected);

  public abstract void setLocationShown(boolean locationShown);

  public abstract void setCountry(Entity country);
}
