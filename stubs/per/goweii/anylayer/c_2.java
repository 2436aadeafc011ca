// Stand-in for AnyLayer's layer (per.goweii.anylayer): content shown in a popup window over the
// screen; d finds a view of the shown content, a (dismiss) takes it away.
package per.goweii.anylayer;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class c_2 {
    private final Context context;
    protected PopupWindow window;
    protected View contentView;

    public c_2(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The view [id] of the shown content, or null when nothing is shown or there is no such view. */
    public View d(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public boolean isShown() {
        return window != null && window.isShowing();
    }

    public void a(boolean withAnim) {
        dismiss(withAnim);
    }

    /** Takes the content away; without [withAnim] the window's exit animation is skipped. */
    public void dismiss(boolean withAnim) {
        if (window == null) {
            return;
        }
        if (!withAnim) {
            window.setAnimationStyle(0);
        }
        window.dismiss();
    }
}
