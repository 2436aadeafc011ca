/*
 * Three untyped slots that the caller fills. The two getters expose a_4 and b; c has no getter and
 * is read only through its field.
 */
package androidx.work.impl.model

/**
 * The search store that Injection builds: the search cache holder (a_4), the search API holder (b)
 * and the search database holder (c). SearchDataRepository reads the first two as typedHolder and
 * databaseHolder.
 */
class RepositoryStore {
    @JvmField var a_4: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null

    val typedHolder: Any?
        get() = a_4

    val databaseHolder: Any?
        get() = b
}
