package font

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Loads the app's bundled fonts (res/font). */
object FontResourceLoader {
    /** The typeface of font resource [fontRes], or null when it can't be loaded. */
    @JvmStatic
    fun load(context: Context, fontRes: Int): Typeface? = ResourcesCompat.getFont(context, fontRes)
}
