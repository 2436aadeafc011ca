package imageloading

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.request.RequestOptions

// Glide's request members under the short names the screens call them by: k is placeholder,
// e is error, K is transition and F is thumbnail.
fun <T> RequestBuilder<T>.k(resourceId: Int): RequestBuilder<T> = placeholder(resourceId)

fun <T> RequestBuilder<T>.e(resourceId: Int): RequestBuilder<T> = error(resourceId)

fun <T> RequestBuilder<T>.K(options: TransitionOptions<*, in T>): RequestBuilder<T> = transition(options)

fun <T> RequestBuilder<T>.F(request: RequestBuilder<T>): RequestBuilder<T> = thumbnail(request)

fun RequestOptions.e(resourceId: Int): RequestOptions = error(resourceId)

// j loads as a drawable (the reader home page's cover).
fun com.bumptech.glide.RequestManager.j(): RequestBuilder<android.graphics.drawable.Drawable> = asDrawable()

// f is circleCrop and p sets one option (the avatar's request options).
fun RequestOptions.f(): RequestOptions = circleCrop()

fun <Y : Any> RequestOptions.p(option: com.bumptech.glide.load.Option<Y>, value: Y): RequestOptions = set(option, value)

// v downsamples with a strategy and applies a bitmap transformation (the centre-crop pair).
fun <T> RequestBuilder<T>.v(
    strategy: com.bumptech.glide.load.resource.bitmap.DownsampleStrategy,
    transformation: com.bumptech.glide.load.Transformation<android.graphics.Bitmap>,
): RequestBuilder<T> = downsample(strategy).transform(transformation)

// a applies request options, X sets the transition, N loads into the view and l (on options) is
// the error drawable.
fun <T> RequestBuilder<T>.a(options: com.bumptech.glide.request.BaseRequestOptions<*>): RequestBuilder<T> = apply(options)

fun <T> RequestBuilder<T>.X(options: TransitionOptions<*, in T>): RequestBuilder<T> = transition(options)

fun <T> RequestBuilder<T>.N(view: android.widget.ImageView) = into(view)

fun RequestOptions.l(resourceId: Int): RequestOptions = error(resourceId)
