package com.airbnb.epoxy

/** The object the holder's model binds to (EpoxyViewHolder.objectToBind, which is package-private). */
fun EpoxyViewHolder.boundObject(): Any = objectToBind()
