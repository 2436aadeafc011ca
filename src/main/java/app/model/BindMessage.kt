/*
 * Wraps a list of accounts whose element type is left unchecked.
 */
package app.model

data class BindMessage (
 val accounts : List<*>
)
