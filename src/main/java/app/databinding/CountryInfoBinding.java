/*
 * Exposes the five EditText fields of a country entry form (capital, continent, currency, language
 * and word) and declares no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class CountryInfoBinding extends ViewDataBinding {
  public final EditText capital;

  public final EditText continent;

  public final EditText currency;

  public final EditText language;

  public final EditText word;

  /**
   * Subclasses pass the five EditTexts positionally in this parameter order.
   */
  public CountryInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText capital, EditText continent, EditText currency, EditText language, EditText word) {
    super(_bindingComponent, _root, _localFieldCount);
    this.capital = capital;
    this.continent = continent;
    this.currency = currency;
    this.language = language;
    this.word = word;
  }
}
