/*
 * Handles one OkHttp download result. Each path ends in exactly one listener call.
 */
package callback

import download.PackageDownloadListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Saves a downloaded file: the response body is written to [path] and [listener] told it is saved;
 * a failed call, an unsuccessful response or a failed write tells it the download failed.
 * [kind] 8 is an H5 offline package.
 */
class DownloadCallback(
    @JvmField val kind: Int,
    private val listener: PackageDownloadListener,
    private val path: String,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        listener.onFailed()
    }

    override fun onResponse(call: Call, response: Response) {
        // saved is true only after the whole body is copied. An IOException anywhere yields false.
        val saved = try {
            // use closes the response, freeing the connection, on every path.
            response.use {
                val body = it.body
                // A non-2xx status or an absent body fails without creating the file.
                if (!it.isSuccessful || body == null) {
                    false
                } else {
                    val file = File(path)
                    file.parentFile?.mkdirs()
                    // Any existing file at path is overwritten.
                    file.outputStream().use { out -> body.byteStream().copyTo(out) }
                    true
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
        // Runs after the response is closed, on OkHttp's callback thread, not the main thread.
        if (saved) listener.onSaved() else listener.onFailed()
    }
}
