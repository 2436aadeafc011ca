package k.d.d.a.g.c

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** Glide's request manager for the view's screen. */
fun View.requestManager(): RequestManager = Glide.with(this)
