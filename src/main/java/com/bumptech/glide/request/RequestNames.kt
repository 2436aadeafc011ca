package com.bumptech.glide.request

/** Glide's request options under the short name the adapters cast to. */
typealias f = RequestOptions

/** The same options under the name the action dialogs cast to. */
typealias e_2 = RequestOptions
