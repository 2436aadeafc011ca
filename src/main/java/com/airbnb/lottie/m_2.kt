package com.airbnb.lottie

import android.content.Context
import java.io.InputStream
import java.util.zip.ZipInputStream

/** Parses compositions from a zip or a JSON stream, cached under [cacheKey] when one is given. */
object m_2 {
    @JvmStatic
    fun f(context: Context?, stream: ZipInputStream, cacheKey: String?): z_2 =
        z_2(LottieCompositionFactory.fromZipStreamSync(stream, cacheKey))

    @JvmStatic
    fun c(stream: InputStream, cacheKey: String?): z_2 =
        z_2(LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey))
}
