/*
 * Holds the five EditText views of the input_fields layout for an own country, each set once by
 * the constructor and read through its public field; the binding component, root view and local
 * field count go unchanged to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the add dialog's layout input_fields: the five text fields of an own country.
 */
public abstract class InputFieldsBinding extends ViewDataBinding {
  public final EditText capitalField;

  public final EditText continentField;

  public final EditText currencyField;

  public final EditText languageField;

  public final EditText nameField;

  public InputFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText capitalField, EditText continentField, EditText currencyField,
      EditText languageField, EditText nameField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.capitalField = capitalField;
    this.continentField = continentField;
    this.currencyField = currencyField;
    this.languageField = languageField;
    this.nameField = nameField;
  }
}
