package k.d.d.a.g.c

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** Glide's request manager for the view's screen. */
fun View.requestManager(): RequestManager = Glide.with(this)

/** Glide's request manager for the context. */
fun Context.glide(): RequestManager = Glide.with(this)
