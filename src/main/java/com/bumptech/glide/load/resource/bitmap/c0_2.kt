/*
 * Serves MediaDataSource reads from a ByteBuffer's contents up to its limit.
 */
package com.bumptech.glide.load.resource.bitmap

import android.media.MediaDataSource
import java.nio.ByteBuffer

/** Video data held in a buffer, read by position. */
class c0_2(private val buffer: ByteBuffer) : MediaDataSource() {
    override fun readAt(position: Long, out: ByteArray, offset: Int, size: Int): Int {
        if (position >= buffer.limit()) return -1
        // A duplicate moves its own position, so reads never disturb the shared buffer. With limit
        // 100, reading 20 at 90 returns 10.
        val view = buffer.duplicate()
        view.position(position.toInt())
        val count = minOf(size, view.remaining())
        view.get(out, offset, count)
        return count
    }

    override fun getSize(): Long = buffer.limit().toLong()

    override fun close() {}
}
