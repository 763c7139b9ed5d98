/*
 * Exposes the single text-entry field of an input layout as a final field, set once in the
 * constructor next to the base binding state.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class InputBinding extends ViewDataBinding {
  public final EditText editText;

  public InputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
  }
}
