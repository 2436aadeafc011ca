/*
 * An interface only; implementers decide how the untyped data is set as the source.
 */
package com.bumptech.glide.load.resource.bitmap

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever

/** Points a video extractor ([f]) or retriever ([j]) at the data of a video. */
interface d0_2 {
    fun f(mediaExtractor: MediaExtractor?, data: Any?)
    fun j(retriever: MediaMetadataRetriever?, data: Any?)
}
