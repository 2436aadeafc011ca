/*
 * Declares the single encoding call a barcode writer exposes, taking contents, format and hints.
 */
package com.google.zxing

import java.util.EnumMap

/** A barcode writer: encodes the contents in the given format into a bit matrix. Written from its callers. */
interface d_2 {
    fun j(p0: String?, p1: BarcodeFormat?, p2: EnumMap<*, *>?): com.google.zxing.common.BitMatrix
}
