package app.model

/**
 * 私信
 */
data class DLMessage(
    val id: Int, // 私信编号
    val title: String, // 私信标题
    val content: String, // 私信内容
    val deepLink: String, // deepLink
    val image: String, // 私信图
    val dataType: Int, // dataType
    val dataId: Int, // dataId
    val readStatus: Int, // readStatus
    val createTime: Long, // createTime
    val endTime: Long, // endTime
    val book: Book?, // book
    val allMessageId: String, // allMessageId
) {
    /**
     * Not a constructor parameter, so equals, hashCode and copy ignore it; a copied message starts
     * unread again.
     */
    var unread = true

    /** The same as [id]; the notification screen reads it under this name. */
    @JvmField
    val messageId: Int = id

    /**
     * Empty companion exists only so extension functions like copy can be called on DLMessage.
     */
    companion object
}

/**
 * Copy of [source] with readStatus set to 1.
 */
fun DLMessage.Companion.copy(source: DLMessage) = DLMessage(
    source.id,
    source.title,
    source.content,
    source.deepLink,
    source.image,
    source.dataType,
    source.dataId,
    1,
    source.createTime,
    source.endTime,
    source.book,
    source.allMessageId

)
