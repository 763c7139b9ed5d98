/*
 * Exposes the detail screen's FragmentContainerView, which hosts a fragment; the layout binds no
 * variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class DetailFragmentBinding extends ViewDataBinding {
  public final FragmentContainerView container;

  public DetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
