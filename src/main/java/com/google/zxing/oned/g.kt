/*
 * Adapts EAN13Writer to the j call shape. The hint map is cast to encode-hint keys, and width and
 * height are both passed as 0.
 */
package com.google.zxing.oned

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import java.util.EnumMap

/** The EAN-13 writer under the name the UPC-A writer wraps; [j] encodes at the smallest size. */
class g(private val mode: Int) {
    private val writer = EAN13Writer()

    @Suppress("UNCHECKED_CAST")
    fun j(contents: String?, format: BarcodeFormat?, hints: EnumMap<*, *>?): com.google.zxing.common.BitMatrix =
        writer.encode(contents, format, 0, 0, hints as Map<EncodeHintType, *>?)
}
