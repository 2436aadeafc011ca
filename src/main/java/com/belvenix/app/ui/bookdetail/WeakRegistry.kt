package com.belvenix.app.ui.bookdetail

import app.model.BookDetailViewPagerInfo
import java.lang.ref.WeakReference

object WeakRegistry {
    /**
     * Holds values weakly, so an entry may read null once the value is collected; entries
     * themselves are never removed here.
     */
    val registry = mutableMapOf<String, WeakReference<BookDetailViewPagerInfo?>>()

    fun register(id: String, value: BookDetailViewPagerInfo?) {
        registry[id] = WeakReference(value)
    }

    /** The value registered under [id], or null when there is none or it has been collected. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(id: String): T? = registry[id]?.get() as T?

}
