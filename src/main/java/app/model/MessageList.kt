/*
 * Immutable record of an id, title, content, status string and Long addTime.
 */
package app.model

data class MessageList(val id:Int,val title:String,val content:String,val statusCode:String,val addTime:Long)
