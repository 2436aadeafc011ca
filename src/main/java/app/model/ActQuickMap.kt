package app.model

/**
 * 活动快捷入口列表
 */
data class ActQuickMap(
    val collection: LinkedHashMap<Any?, Any?>
)
