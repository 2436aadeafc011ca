package ga

/** zxing's bit matrix under the short name the barcode writers use. */
typealias b_2 = com.google.zxing.common.BitMatrix
