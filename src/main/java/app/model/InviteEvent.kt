/*
 * Holds a code, a message and a nullable InviteEventData payload.
 */
package app.model

data class InviteEvent(val code:Int, val msg:String, val data:InviteEventData?)
