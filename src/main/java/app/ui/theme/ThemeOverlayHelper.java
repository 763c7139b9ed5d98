/*
 * Wraps a context in a ThemedContextWrapper that carries the materialThemeOverlay resolved from
 * the view's attributes and default style. It then reapplies any android:theme or app theme set on
 * the view on top, with force, so the view's own theme wins over the overlay.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.pellelio.countries.R;

import app.context.ThemedContextWrapper;

public class ThemeOverlayHelper {

    /**
     * Order matters: index 0 is read as the platform theme and preferred, and index 1 as the app
     * theme.
     */
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};

    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    public static Context applyThemeOverlay(Context context, AttributeSet set, int defStyleAttr, int defStyleRes)
    {
        TypedArray overlayArray = context.obtainStyledAttributes(set, overlayAttrs, defStyleAttr, defStyleRes);

        int themeResId = overlayArray.getResourceId(0, 0);
        overlayArray.recycle();

        boolean isAlreadyThemeOverlay =
                context instanceof ThemedContextWrapper && ((ThemedContextWrapper) context).themeResId == themeResId;
        // A zero overlay, or a context already wrapped with the same overlay, returns the context
        // unchanged, which avoids stacking duplicate wrappers.
        if (themeResId != 0 && !isAlreadyThemeOverlay) {
            ThemedContextWrapper result =
                    new ThemedContextWrapper(context, themeResId);
            TypedArray themeArray =
                    context.obtainStyledAttributes(set, themeAttrs);
            int androidTheme = themeArray.getResourceId(0, 0);
            int appTheme = themeArray.getResourceId(1, 0);
            themeArray.recycle();
            int theme;
            theme = androidTheme != 0 ? androidTheme : appTheme;
            if (theme == 0) {
                return result;
            }
            result.getTheme().applyStyle(theme, true);
            return result;
        }
        return context;
    }
}
