/*
 * A sealed set of list-page states: three singletons and an Error class carrying a code and a
 * description. The companion re-exposes them as capitalized fields and an ERROR factory, and each
 * call of that factory builds a new Error.
 */
package com.norleren.comic.presentation.common

/** What a comic list page shows: loading, its content, nothing, or an error. */
sealed class PageState {
    object Loading : PageState()
    object Complete : PageState()
    object Empty : PageState()

    /** The load failed with [code] and its description [desc]. */
    class Error(val code: Int, val desc: String) : PageState()

    // The screens name the states in capitals; these are reachable through the packages' aliases too.
    companion object {
        /**
         * Each field holds the same object as its singleton, so LOADING === Loading holds.
         */
        @JvmField val LOADING: PageState = Loading
        @JvmField val COMPLETE: PageState = Complete
        @JvmField val EMPTY: PageState = Empty

        @JvmStatic
        fun ERROR(code: Int, desc: String): PageState = Error(code, desc)
    }
}

/** The list states that a message page steps through. */
class ResourceState2 private constructor(private val name: String) {
    override fun toString(): String = name

    companion object {
        /**
         * The private constructor limits ResourceState2 to these four instances, so comparing by
         * identity is enough; toString gives the name.
         */
        @JvmField val LOADING = ResourceState2("LOADING")
        @JvmField val COMPLETE = ResourceState2("COMPLETE")
        @JvmField val EMPTY = ResourceState2("EMPTY")
        @JvmField val ERROR = ResourceState2("ERROR")
    }
}
