/*
 * Sizes a badge to its anchor's drawing rect and attaches it. It is then drawn as the host's
 * foreground when a host exists, otherwise in the anchor's overlay.
 */
package app.ui.badge;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

public class BadgeAttacher {

    public static void attach(ToolbarActions badge, View anchor, FrameLayout customBadgeParent) {
        Rect rect = new Rect();
        anchor.getDrawingRect(rect);
        badge.setBounds(rect);
        badge.attachTo(anchor, customBadgeParent);

        if (badge.getHost() != null) {
            badge.getHost().setForeground(badge);
        } else {
            anchor.getOverlay().add(badge);
        }
    }
}
