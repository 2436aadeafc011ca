package androidx.appcompat.widget

import android.content.Context
import android.graphics.drawable.Drawable

/** The app-wide drawable manager of AppCompat (tinted and vector-aware drawable loading). */
class b2_2 private constructor() {
    fun c(context: Context, resId: Int): Drawable? = ResourceManagerInternal.get().getDrawable(context, resId)

    companion object {
        private val INSTANCE = b2_2()

        @JvmStatic
        fun b(): b2_2 = INSTANCE
    }
}
