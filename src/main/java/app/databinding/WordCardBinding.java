/*
 * Declares a card with five text labels, a favorite icon, an image slot and four option icons. It
 * also holds the values that drive them: five strings, a favorite flag, a nullable visibility flag
 * and two bytes for the selected and the played option. The values sit in public fields and change
 * through abstract setters, so a subclass can mark each change dirty and refresh only the affected
 * views. The constructor keeps only the icons and labels in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

public abstract class WordCardBinding extends ViewDataBinding {

  public final ImageView favoriteIcon;

  public final ImageView secondIcon;

  public final ImageView thumbIcon;

  public final ImageView playIcon;

  public final ImageView checkIcon;

  public final ImageView clearIcon;

  public final ImageView statusIcon;

  public final TextView primaryLabel;

  public final TextView secondaryLabel;

  public final TextView extraLabel;

  public final TextView hintLabel;

  public final TextView tertiaryLabel;

  public String tertiaryText;

  public String primaryText;

  public String secondaryText;

  /**
   * Together with playState, this holds an option index; the implementation reacts to the values 0
   * to 3.
   */
  public byte selectionState;

  public String extraText;

  public boolean favorite;

  /**
   * Kept as a Boolean, so it may be null.
   */
  public Boolean visible;

  public byte playState;

  public String hintText;

  public WordCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier3, Barrier barrier4, Barrier barrier5, Barrier barrier6,
      ImageView favoriteIcon, ImageView secondIcon, ImageView thumbIcon, ImageView playIcon,
      ImageView checkIcon, ImageView clearIcon, ImageView statusIcon, TextView primaryLabel,
      TextView secondaryLabel, TextView extraLabel, TextView hintLabel, TextView tertiaryLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteIcon = favoriteIcon;
    this.secondIcon = secondIcon;
    this.thumbIcon = thumbIcon;
    this.playIcon = playIcon;
    this.checkIcon = checkIcon;
    this.clearIcon = clearIcon;
    this.statusIcon = statusIcon;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.extraLabel = extraLabel;
    this.hintLabel = hintLabel;
    this.tertiaryLabel = tertiaryLabel;
  }

  public abstract void setTertiaryText(String tertiaryText);

  public abstract void setPrimaryText(String primaryText);

  public abstract void setSecondaryText(String secondaryText);

  public abstract void setSelectionState(byte selectionState);

  public abstract void setExtraText(String extraText);

  public abstract void setFavorite(boolean favorite);

  public abstract void setVisible(Boolean visible);

  public abstract void setPlayState(byte playState);

  public abstract void setHintText(String hintText);
}
