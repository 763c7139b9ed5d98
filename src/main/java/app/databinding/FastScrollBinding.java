/*
 * Holds direct references to the views of a layout that pairs a scrolling item list with a
 * fast-scroller and its thumb, plus two buttons, a floating button, a card and a section label.
 * Five bindable values live in public fields, and the getters read them straight back. Pushing a
 * value into the views is left to a concrete subclass through the abstract setters. A subclass
 * passes the views it finds in the inflated layout to the constructor, which keeps them in final
 * fields for the binding's lifetime.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.reddit.indicatorfastscroll.FastScrollerThumbView;
import com.reddit.indicatorfastscroll.FastScrollerView;

public abstract class FastScrollBinding extends ViewDataBinding {
  public final MaterialButton actionButton;

  public final TextView sectionLabel;

  public final FastScrollerView fastScroller;

  public final FastScrollerThumbView fastScrollerThumb;

  public final FloatingActionButton fab;

  public final MaterialCardView cardView;

  public final MaterialButton secondaryButton;

  public final RecyclerView itemList;

  /**
   * The getters return these fields as stored. Writing a field directly skips the abstract setter,
   * which is the only hook a subclass gets to react to a change.
   */
  public boolean mThumbVisible;

  public boolean mListVisible;

  public String mSectionTitle;

  public boolean mButtonEnabled;

  public boolean mCardSelected;

  public FastScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, TextView sectionLabel, FastScrollerView fastScroller,
      FastScrollerThumbView fastScrollerThumb, FloatingActionButton fab, MaterialCardView cardView,
      MaterialButton secondaryButton, RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.sectionLabel = sectionLabel;
    this.fastScroller = fastScroller;
    this.fastScrollerThumb = fastScrollerThumb;
    this.fab = fab;
    this.cardView = cardView;
    this.secondaryButton = secondaryButton;
    this.itemList = itemList;
  }

  public boolean getThumbVisible() {
    return mThumbVisible;
  }

  public boolean getListVisible() {
    return mListVisible;
  }

  public String getSectionTitle() {
    return mSectionTitle;
  }

  public boolean getButtonEnabled() {
    return mButtonEnabled;
  }

  public boolean getCardSelected() {
    return mCardSelected;
  }

  public abstract void setThumbVisible(boolean thumbVisible);

  public abstract void setListVisible(boolean listVisible);

  public abstract void setSectionTitle(String sectionTitle);

  public abstract void setButtonEnabled(boolean buttonEnabled);

  public abstract void setCardSelected(boolean cardSelected);
}
