/*
 * Wraps a view's context in a ThemeContext that carries the materialThemeOverlay style read from
 * the view's attributes. It then reapplies the view's android:theme or app theme attribute on top,
 * so that theme wins over the overlay. The original context comes back when no overlay is set or
 * the context already carries that same overlay.
 */
package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import material.MaterialAttr;
import wrapper.ThemeContext;

public abstract class ThemeOverlayWrapper {
    public static final int[] themeAttrs = {
        android.R.attr.theme, MaterialAttr.theme
    };
    public static final int[] overlayAttrs = {
        MaterialAttr.materialThemeOverlay
    };

    public static Context wrapWithThemeOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        int resId;
        TypedArray overlayArray = context.obtainStyledAttributes(attributeSet, overlayAttrs, defStyleAttr, defStyleRes);
        int overlayResId = overlayArray.getResourceId(0, 0);
        overlayArray.recycle();
        // The same-id check stops the same overlay from being wrapped again each time a nested
        // view inflates with this context.
        if (overlayResId == 0 || ((context instanceof ThemeContext) && ((ThemeContext) context).themeResId == overlayResId)) {
            return context;
        }
        Context themeContext = new ThemeContext(context, overlayResId);
        TypedArray themeArray = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int androidThemeId = themeArray.getResourceId(0, 0);
        int appThemeId = themeArray.getResourceId(1, 0);
        themeArray.recycle();
        // android:theme takes precedence: when both attributes are set, only the android one is
        // applied.
        if (androidThemeId != 0) {
            resId = androidThemeId;
        } else {
            resId = appThemeId;
        }
        if (resId != 0) {
            // force=true lets the view's own theme values replace those the overlay set.
            themeContext.getTheme().applyStyle(resId, true);
        }
        return themeContext;
    }
}
