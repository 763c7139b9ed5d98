/*
 * Exposes the text view that shows the timer as a final field, stored once in the constructor next
 * to the base binding state.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TimerBinding extends ViewDataBinding {
  public final TextView timerText;

  public TimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView timerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timerText = timerText;
  }
}
