// Stands in for appcompat's drawable manager under the short name the styled-attribute reader
// (app.book.dao.ReadRecordDao) calls: a() the shared manager, a.d(context, id, failIfNotKnown) a
// drawable resource loaded with appcompat's tinting and vector support.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class t_2 {
    private static t_2 shared;

    public final Resources a = new Resources();

    public static synchronized t_2 a() {
        if (shared == null) {
            shared = new t_2();
        }
        return shared;
    }

    /** The resource manager: loads drawables through appcompat's public drawable manager. */
    public static final class Resources {
        public Drawable d(Context context, int resId, boolean failIfNotKnown) {
            return AppCompatDrawableManager.get().getDrawable(context, resId);
        }
    }
}
