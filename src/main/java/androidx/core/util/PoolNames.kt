package androidx.core.util

/** The core library's simple object pool under the short name its callers use. */
typealias c_2<T> = Pools.SimplePool<T>
