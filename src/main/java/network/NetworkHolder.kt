/*
 * One store's API client slot, identified by kind.
 */
package network

/**
 * Holds the API client of a store; kind tells which store it serves (Injection passes 0 for
 * comments).
 */
class NetworkHolder(@JvmField val kind: Int) {
    /**
     * Null until a caller sets it; read as untyped.
     */
    @JvmField var api: Any? = null
}
