package base.ui.view.util.common.ext

import android.view.View
import com.bumptech.glide.Glide
import core.ui.kit.android.view.utils.UiUtils
import k.d.d.a.g.c.GlideRequests

/** Glide's requests for the view's screen, under the short names the welfare adapters call. */
fun with(view: View): GlideRequests = GlideRequests(Glide.with(view))

/** This many dp in pixels. */
fun Float.dp(): Float = UiUtils.dpToPxFloat(this)
