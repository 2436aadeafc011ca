/*
 * Wraps a PopupWindow that dismisses on outside touches and has a transparent background. It
 * attaches click listeners to views in its content and caches each view by id after the first
 * lookup.
 */
package app.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupViewHolder {
	
	public final PopupWindow popupWindow;
	public final SparseArray viewCache;
	
	public PopupViewHolder(Context context) {
		viewCache = new SparseArray();
		popupWindow = new PopupWindow(context);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
	
	public final void setClickListener(int viewId, View.OnClickListener listener) {
		SparseArray cache = viewCache;
		View view = (View) cache.get(viewId);
		if (view == null) {
			// The content view must already be set on the popup, since it is searched here.
			view = popupWindow.getContentView().findViewById(viewId);
			cache.put(viewId, view);
			view.setOnClickListener(listener);
		} else {
			view.setOnClickListener(listener);
		}
	}
}
