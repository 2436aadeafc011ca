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

// f is circleCrop and p sets one option (the avatar's request options).
fun RequestOptions.f(): RequestOptions = circleCrop()

fun <Y : Any> RequestOptions.p(option: com.bumptech.glide.load.Option<Y>, value: Y): RequestOptions = set(option, value)
