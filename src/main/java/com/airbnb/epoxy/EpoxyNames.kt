package com.airbnb.epoxy

/** A model under the short name the bound listeners use. */
typealias b0_2 = EpoxyModel<Any?>

/** A view holder under the short name the bound listeners use. */
typealias g0_2 = EpoxyViewHolder

/** The object the holder's model binds to (the short name the listeners call). */
fun EpoxyViewHolder.c(): Any = objectToBind()
