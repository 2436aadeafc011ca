/*
 * Keeps a message's content, timestamp and reply images from the constructor arguments.
 */
package app.model

class AdmMessage {
    val content : String
    val timestamp : Long
    val replyImages : List<*>

    /**
     * Only admContent, timestamp and replyImages are stored in properties.
     */
    constructor(
        admName: String,
        admContent : String,
        admCtime : String,
        timestamp: Long,
        replyImages : List<*>
    ) {
        this.content = admContent
        this.timestamp = timestamp
        this.replyImages = replyImages
    }
}
