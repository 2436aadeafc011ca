/*
 * Bundles a request's outcome as status, data and message. The secondary constructors and the
 * companion factories build the same two shapes: SUCCESS with data and no message, or ERROR with a
 * message and no data. LOADING and EMPTY can only be paired with a Resource through the primary
 * constructor.
 */
package com.norleren.comic.presentation.common

/** What a comic screen's request came to: its [status], the [data] it brought or an error [message]. */
class Resource<T>(val status: ResourceState, val data: T?, val message: String?) {

    /** A request that brought [data]. */
    constructor(data: T) : this(ResourceState.SUCCESS, data, null)

    /** A request that failed with [message]. */
    constructor(message: String) : this(ResourceState.ERROR, null, message)

    companion object {
        @JvmStatic
        fun <T> success(data: T): Resource<T> = Resource(ResourceState.SUCCESS, data, null)

        @JvmStatic
        fun <T> error(message: String): Resource<T> = Resource(ResourceState.ERROR, null, message)
    }

    override fun toString(): String = "Resource(status=$status, data=$data, message=$message)"
}

/** The state a [Resource]'s request ended in. */
class ResourceState private constructor(private val name: String) {
    override fun toString(): String = name

    companion object {
        /**
         * A private constructor limits these to four fixed instances.
         */
        @JvmField val SUCCESS = ResourceState("SUCCESS")
        @JvmField val ERROR = ResourceState("ERROR")
        @JvmField val LOADING = ResourceState("LOADING")
        @JvmField val EMPTY = ResourceState("EMPTY")
    }
}
