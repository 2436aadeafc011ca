package app.core.ui

import androidx.fragment.app.Fragment

/** [value] dp in pixels at this fragment's display density, as the comic download dialogs size their windows. */
fun Fragment.dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()
