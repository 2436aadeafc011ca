package androidx.work.impl.model

import android.os.ParcelFileDescriptor
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import okhttp3.Response
import okhttp3.ResponseBody

// Library classes and calls under the short names the merged classes of this package use.

/** A work spec's tag (WorkManager's WorkTag: the tag, then the work spec id). */
typealias x_2 = WorkTag

/** Whether the response's code is 2xx. */
internal fun Response.d(): Boolean = isSuccessful

/** The response's body (null for a response that has none). */
internal val Response.g: ResponseBody?
    get() = body

/** The whole body read as text. */
internal fun ResponseBody.j(): String = string()

/** The file descriptor, rewound to its start. */
internal fun ParcelFileDescriptorRewinder.e(): ParcelFileDescriptor = rewindAndGet()

/** Gives the buffer back to the pool and closes the wrapped stream. */
internal fun RecyclableBufferedInputStream.d() = close()
