/*
 * Declares the views and the enabled-state value of a card-with-button binding; a subclass
 * supplies setEnabledState and the code that applies mEnabledState to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CardButtonBaseBinding extends ViewDataBinding {

    public final TextView titleText;
    public final com.google.android.material.button.MaterialButton actionButton;
    public final com.google.android.material.card.MaterialCardView cardView;
    /**
     * Holds the last value given to setEnabledState; it is false until set, and the subclass reads
     * it when it binds.
     */
    public boolean mEnabledState;

    public CardButtonBaseBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleText
        , com.google.android.material.button.MaterialButton actionButton
        , com.google.android.material.card.MaterialCardView cardView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.cardView = cardView;
    }
    public abstract void setEnabledState(boolean EnabledState);
}
