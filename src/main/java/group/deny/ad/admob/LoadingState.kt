/*
 * Enumerates the four load states that ad slot callbacks carry.
 */
package group.deny.ad.admob

/**
 * Load state of one ad slot: NONE before any request, then LOADING, and LOADED or FAILED.
 */
enum class LoadingState {
    NONE,
    LOADING,
    LOADED,
    FAILED
}
