/*
 * Describes one reader entry as a deep link and whether it is open.
 */
package app.model

data class ReaderWelfare (
    val deepLink : String,
    val isOpen: Boolean
)
