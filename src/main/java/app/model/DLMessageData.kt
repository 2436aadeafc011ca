package app.model

/**
 * 私信
 */
data class DLMessageData(
    val typeList: ArrayList<Any>, // 类型列表
    val list: ArrayList<Any>, // 私信列表

    )
