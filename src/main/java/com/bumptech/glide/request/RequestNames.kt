package com.bumptech.glide.request

/** Glide's request options under the short name the adapters cast to. */
typealias f = RequestOptions
