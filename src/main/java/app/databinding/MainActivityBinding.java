/*
 * Exposes the main screen's search box, search icon, toolbar, tabs and ViewPager2, plus one bound
 * variable, showSearch. A subclass implements the abstract setter for showSearch to switch between
 * the search box and the search icon.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public abstract class MainActivityBinding extends ViewDataBinding {
  public final EditText searchBox;

  public final TabLayout tabs;

  public final ImageView searchIcon;

  public final MaterialToolbar toolbar;

  public final ViewPager2 viewpager;

  /**
   * Set this through setShowSearch, because a direct assignment refreshes no view.
   */
  public boolean mShowSearch;

  public MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, EditText searchBox, TabLayout tabs, ImageView searchIcon,
      MaterialToolbar toolbar, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchBox = searchBox;
    this.tabs = tabs;
    this.searchIcon = searchIcon;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  public abstract void setShowSearch(boolean showSearch);
}
