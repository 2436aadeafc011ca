/*
 * Content carries the data and Error carries the Throwable.
 */
package app.model

/** What a request gave: its data ([Content]) or the error it failed with ([Error]). */
sealed class Status<out T> {
    class Content<T>(val data: T) : Status<T>()

    class Error(val error: Throwable) : Status<Nothing>()
}
