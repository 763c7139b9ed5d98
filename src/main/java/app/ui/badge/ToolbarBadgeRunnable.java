/*
 * Attaches a badge to one toolbar action item when run. It finds the toolbar's first
 * ActionMenuView, then the first ActionMenuItemView in it whose item data field a equals
 * menuItemId. It applies the toolbar horizontal and vertical badge offsets from dimension
 * resources and hands the item view to BadgeAttacher. If either view is missing, the run does
 * nothing.
 */
package app.ui.badge;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.pellelio.countries.R;

public final class ToolbarBadgeRunnable implements Runnable {

    public final FrameLayout anchorLayout;
    public final ToolbarActions badge;

    public final int menuItemId;

    public final Toolbar toolbar;

    public ToolbarBadgeRunnable(
            Toolbar toolbar, int menuItemId, ToolbarActions badge, FrameLayout anchorLayout) {

        this.toolbar = toolbar;
        this.menuItemId = menuItemId;
        this.badge = badge;
        this.anchorLayout = anchorLayout;
    }

    public void run() {
        View actionMenuChild = null;
        ActionMenuView actionMenuView = null;
        // The search stops at the first ActionMenuView child; later ones are not searched.
        for (int i = 0; ; i++) {
            if (i >= this.toolbar.getChildCount()) {
                break;
            } else if (this.toolbar.getChildAt(i) instanceof ActionMenuView) {
                actionMenuView = (ActionMenuView) this.toolbar.getChildAt(i);
                break;
            }
        }
        if (actionMenuView != null) {
            int itemIndex = 0;
            while (true) {
                if (itemIndex < actionMenuView.getChildCount()) {
                    View actionItemView = actionMenuView.getChildAt(itemIndex);
                    if ((actionItemView instanceof ActionMenuItemView)
                            && ((ActionMenuItemView) actionItemView).getItemData().a == this.menuItemId) {
                        actionMenuChild = actionItemView;
                        break;
                    }
                    itemIndex++;
                } else {
                    break;
                }
            }
        }
        if (actionMenuChild != null) {
            ToolbarActions badge2 = this.badge;
            Resources res = this.toolbar.getResources();
            // getDimensionPixelOffset truncates the dimension to whole pixels.
            int offset = res.getDimensionPixelOffset(R.dimen.mtrl_badge_toolbar_action_menu_item_horizontal_offset);

            badge2.badgeState.horizontalOffset = offset;
            badge2.refresh();

            int verticalOffset = res.getDimensionPixelOffset(R.dimen.mtrl_badge_toolbar_action_menu_item_vertical_offset);
            badge2.badgeState.verticalOffset = verticalOffset;

            badge2.refresh();

            // The found item view, not the toolbar, becomes the anchor, so the badge takes that
            // item's bounds.
            BadgeAttacher.attach(this.badge, actionMenuChild, this.anchorLayout);
        }
    }
}
