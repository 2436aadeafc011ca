/*
 * Pairs a DedicatedBook with its DedicatedEvent and a mutable selection flag.
 */
package app.model

data class DedicatedData(
    val book: DedicatedBook,
    val event : DedicatedEvent
){
    /**
     * Declared in the class body, so equals, hashCode, toString and copy ignore it.
     */
    var selected = false
}
