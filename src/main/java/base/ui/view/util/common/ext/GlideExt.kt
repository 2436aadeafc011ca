package base.ui.view.util.common.ext

import core.ui.kit.android.view.utils.UiUtils

/** This many dp in pixels. */
fun Float.dp(): Float = UiUtils.dpToPxFloat(this)
