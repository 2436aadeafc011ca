/*
 * Keeps animation downloads in one directory: writeTempFile streams a download into a temp-named
 * file there, and fileNameFor builds every name from the url.
 */
package app.analytics.fb

import com.airbnb.lottie.network.FileExtension
import java.io.File
import java.io.InputStream

/**
 * The download cache of animations: files in [dir], named after their url; a download is first
 * written to a temp file. [source] is the value the holder built from this cache reads.
 */
class CacheStore(private val dir: File) {
    @JvmField
    var source: Any? = null

    fun cacheDir(): File {
        if (!dir.isDirectory) dir.mkdirs()
        return dir
    }

    /** Writes [stream] to the temp file for [url] and returns the file. */
    fun writeTempFile(url: String, stream: InputStream, extension: FileExtension): File {
        val file = File(cacheDir(), fileNameFor(url, extension, true))
        // Both streams are closed even when the copy throws.
        stream.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    companion object {
        @JvmStatic
        fun fileNameFor(url: String, extension: FileExtension, isTemp: Boolean): String =
            "lottie_cache_" + url.replace(Regex("\\W+"), "") +
                if (isTemp) extension.tempExtension() else extension.extension
    }
}
