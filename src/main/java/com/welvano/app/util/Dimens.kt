package com.welvano.app.util

import display.Dimens

/** [dp] in pixels at the system display density. */
fun dpToPx(dp: Float): Float = Dimens.dp(dp)
