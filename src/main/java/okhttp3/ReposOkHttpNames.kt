package okhttp3

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okio.BufferedSink
import okio.source
import java.io.File

// OkHttp's media types, bodies and multipart parts under the short names the data component's
// uploads use (repositories part, written from those callers).

/** Media types and multipart parts. */
object m_2 {
    /** The media type [type] names, such as "text/plain". */
    @JvmStatic
    fun i(type: String): MediaType = type.toMediaType()

    /** A form-data part [name] carrying [body] as the file [filename]. */
    @JvmStatic
    fun d(name: String, filename: String?, body: RequestBody): MultipartBody.Part =
        MultipartBody.Part.createFormData(name, filename, body)
}

/** Text bodies. */
object k_2 {
    /** [content] as a body of [type]. */
    @JvmStatic
    fun c(content: String, type: MediaType?): RequestBody = content.toRequestBody(type)
}

/** A body that sends the bytes of [file] as [type] ([kind] 0: the whole file). */
class x_2(private val type: MediaType?, private val file: File, @Suppress("UNUSED_PARAMETER") kind: Int) : RequestBody() {
    override fun contentType(): MediaType? = type

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        file.source().use { sink.writeAll(it) }
    }
}
