package com.bumptech.glide.load.engine

/** A decoded resource under the short name the code uses. */
typealias y_2 = Resource<*>
