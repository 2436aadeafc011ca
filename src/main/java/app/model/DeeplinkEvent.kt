/*
 * Immutable data class of one event: its name, image, type, ndlEventId and Int receive status.
 */
package app.model

data class DeeplinkEvent(
    val eventImage:String,
    val eventName:String,
    val eventType:Int,
    val ndlEventId:Int,
    val receiveStatus:Int,

)
