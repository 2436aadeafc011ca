/*
 * Records the display cutout the first time window insets arrive, then keeps the window's cutout
 * mode at 2. A cutout's bounding rects are written to the settings store; a window with no cutout
 * stores an empty string instead. The insets are then handed back to the view's default handling.
 */
package app.network;

import android.app.Activity;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.Iterator;
import java.util.Locale;

public final class CutoutInsetsListener implements View.OnApplyWindowInsetsListener {
	public final Activity activity;

	public CutoutInsetsListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
		q5.AdsServices services = q5.AdsServices.instance;
		// The cutout rectangles are stored once, as "left,top,right,bottom" entries joined by "|".
		if (((SettingsStoreImpl) services.appState.zzh()).getDisplayCutout() == null) {
			DisplayCutout displayCutout = windowInsets.getDisplayCutout();

			if (displayCutout != null) {
				SettingsStoreImpl settings = (SettingsStoreImpl) services.appState.zzh();
				StringBuilder sb = new StringBuilder();
				Iterator it = displayCutout.getBoundingRects().iterator();
				while (it.hasNext()) {
					Rect rect = (Rect) it.next();
					// Locale.US keeps the digits ASCII. For example, rects (0,0,1080,80) and
					// (0,2260,1080,2340) give "0,0,1080,80|0,2260,1080,2340".
					sb.append(String.format(Locale.US, "%s,%s,%s,%s", rect.left, rect.top, rect.right, rect.bottom));
					if (it.hasNext()) {
						sb.append("|");
					}
				}
				settings.setDisplayCutout(sb.toString());
			} else {
				((SettingsStoreImpl) services.appState.zzh()).setDisplayCutout("");
			}
		}
		Window window = this.activity.getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		// Attributes are written back only when the mode changes, so repeated insets passes cause
		// no extra setAttributes calls.
		if (2 != attributes.layoutInDisplayCutoutMode) {
			h3.PlatformCompat.setLayoutInDisplayCutoutMode(attributes, 2);
			window.setAttributes(attributes);
		}
		// Returns the view's own result, so the listener observes the insets without consuming
		// them.
		return view.onApplyWindowInsets(windowInsets);
	}
}
