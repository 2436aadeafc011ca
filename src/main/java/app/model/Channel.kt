/*
 * Immutable data class holding a channel's Int id, name, app link and image string.
 */
package app.model

data class Channel(
    val appLink:String,
    val channelId:Int,
    val channelName:String,
    val img:String,
)
