package encoding

/** Options of an encoding step. */
typealias EncodeOptions = com.bumptech.glide.load.Options
