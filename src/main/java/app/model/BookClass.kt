/*
 * Immutable data class pairing a subclass id with its class name and a Boolean status.
 */
package app.model

data class BookClass(
    val subclassId:Int,
    val className:String,
    val status:Boolean,
)
