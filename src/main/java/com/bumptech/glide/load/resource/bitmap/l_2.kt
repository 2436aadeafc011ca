/*
 * Declares only the reads a header parser needs; getUInt8 returns a Short so an unsigned byte up
 * to 255 fits.
 */
package com.bumptech.glide.load.resource.bitmap

import java.io.IOException

/** Reads an image header: skip bytes, read bytes, read one unsigned byte or a big-endian 16-bit value. */
interface l_2 {
    fun skip(total: Long): Long
    fun read(buffer: ByteArray?, byteCount: Int): Int
    fun getUInt8(): Short
    fun getUInt16(): Int

    /** The stream ended before anything was read. */
    class EndOfFileException : IOException("Unexpectedly reached end of a file")
}
