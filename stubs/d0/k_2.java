// Stands in for core's font-resource loader (ResourcesCompat's internals under a short name):
// a is the scratch TypedValue of each thread, b loads the font resource [id] in [style] and tells
// the callback.
package d0;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

public final class k_2 {
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();

    private k_2() {
    }

    public static Typeface b(Context context, int id, TypedValue value, int style, ResourcesCompat.FontCallback callback,
                             boolean isRequestFromLayoutInflator, boolean isCachedOnly) {
        return ResourcesCompat.getFont(context, id, value, style, callback);
    }
}
