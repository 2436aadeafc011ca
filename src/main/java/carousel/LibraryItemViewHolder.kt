package carousel

/** The carousel page holder under the name the item click listener casts to. */
typealias LibraryItemViewHolder = CarouselViewHolder
