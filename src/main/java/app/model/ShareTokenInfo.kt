/*
 * Wraps a single url string in an immutable data class.
 */
package app.model

data class ShareTokenInfo(val url: String)
