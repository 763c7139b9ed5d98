/*
 * Holds the six text views of the country detail layout and seven String values to show in them:
 * name, region, subregion, capital, native name, language and currency. The abstract setters are
 * how a subclass marks a value dirty and rebinds. Assigning the public fields directly updates no
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class CountryDetailBinding extends ViewDataBinding {
  public final TextView nameText;

  public final TextView regionText;

  public final TextView capitalText;

  public final TextView nativeNameText;

  public final TextView languageText;

  public final TextView currencyText;

  public String mCurrency;

  public String mSubregion;

  public String mCapital;

  public String mName;

  public String mLanguage;

  public String mNativeName;

  public String mRegion;

  /**
   * Argument order matters, because the subclass passes its binding slots positionally, with
   * languageText and currencyText last.
   */
  public CountryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, Guideline guideline, TextView regionText, TextView capitalText,
      TextView nativeNameText, TextView textView, TextView textView11, TextView textView2,
      TextView textView3, TextView textView4, TextView textView5, TextView languageText,
      TextView currencyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.regionText = regionText;
    this.capitalText = capitalText;
    this.nativeNameText = nativeNameText;
    this.languageText = languageText;
    this.currencyText = currencyText;
  }

  public abstract void setCurrency(String currency);

  public abstract void setName(String name);

  public abstract void setRegion(String region);

  public abstract void setCapital(String capital);

  public abstract void setNativeName(String nativeName);

  public abstract void setLanguage(String language);

  public abstract void setSubregion(String subregion);
}
