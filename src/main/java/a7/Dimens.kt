package a7

import android.content.res.Resources
import android.util.TypedValue

/** This many dp in whole pixels at the system display density. */
val Int.dp: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics).toInt()

/** This many dp in pixels at the system display density. */
val Float.dpF: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)
