package storage

/** The pool of reusable objects that Glide's engine parts are built with (androidx Pools.Pool). */
typealias ResourcePool = androidx.core.util.Pools.Pool<Any>
