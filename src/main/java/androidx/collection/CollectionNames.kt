package androidx.collection

/** The collection library's simple array map under the short name its callers use. */
typealias s_2<K, V> = SimpleArrayMap<K, V>
