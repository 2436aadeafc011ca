/*
 * A single mutable slot that stays null until a wrapper is stored.
 */
package androidx.sqlite.db.framework

/** Holds the one wrapper (b_2) of a database, replaced when the database changes. */
class c_2 {
    @JvmField
    var a: b_2? = null
}
