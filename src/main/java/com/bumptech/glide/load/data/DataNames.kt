package com.bumptech.glide.load.data

// Glide's data classes under the short names the merged classes use.

/** Rewinds a file descriptor to its start before each read. */
typealias i_2 = ParcelFileDescriptorRewinder
