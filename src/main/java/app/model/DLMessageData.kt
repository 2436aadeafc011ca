package app.model

/**
 * 私信
 */
data class DLMessageData(
    val typeList: ArrayList<Any>, // 类型列表
    val list: ArrayList<Any>, // 私信列表

    ) {
    /** The messages of [list]; the notification screen reads them under this name. */
    val messages: List<DLMessage> get() = list.filterIsInstance<DLMessage>()

    /** The message types of [typeList]; the notification screen reads them under this name. */
    val types: List<MessageTypeList> get() = typeList.filterIsInstance<MessageTypeList>()
}
