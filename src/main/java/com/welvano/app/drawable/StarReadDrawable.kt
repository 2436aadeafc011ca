package com.welvano.app.drawable

import android.graphics.drawable.Drawable

/** The "start reading" badge a chapter end page can show; the page view only holds it. */
abstract class StarReadDrawable : Drawable()
