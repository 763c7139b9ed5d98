/*
 * Declares the views of the main list screen (an empty-state text, three floating buttons and a
 * list) and one boolean saying whether the list has no entries. The constructor stores the views.
 * Applying the flag to them is left to the abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MainBinding extends ViewDataBinding {
  public final TextView emptyText;

  public final FloatingActionButton addButton;

  public final FloatingActionButton cancelButton;

  public final FloatingActionButton importExportButton;

  public final RecyclerView recyclerView;

  /**
   * Read by the implementation when it rebinds; assign it through setEmpty so the change is marked
   * dirty.
   */
  public boolean empty;

  public MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyText, FloatingActionButton addButton, FloatingActionButton cancelButton,
      FloatingActionButton importExportButton, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.addButton = addButton;
    this.cancelButton = cancelButton;
    this.importExportButton = importExportButton;
    this.recyclerView = recyclerView;
  }

  public abstract void setEmpty(boolean empty);
}
