package dimension

import android.content.res.Resources
import android.util.TypedValue

/** This many dp in pixels at the system display density. */
val Float.px: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

/** This many sp in pixels at the system display density and font scale. */
val Float.sp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics)
