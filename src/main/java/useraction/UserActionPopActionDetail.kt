package useraction

/**
 * Data-class equality compares the two FloatArray fields by reference, so instances with equal
 * rectangle contents are still unequal unless they share the arrays.
 */
data class UserActionPopActionDetail(
    val id: Int,
    val title: String,
    val desc: String,
    val action: String,
    val actionName: String,
    val startTime: Long,
    val endTime: Long,
    val updateTime: Long,
    val image: String,
    val popupWeight: Int,
    val isLoop: Int,
    val loopTime: Int,
    val showType: Int,
    val cancelRectF: FloatArray,
    val confirmRectF: FloatArray,
    val books: ArrayList<app.model.Book>,
    val popPosition: String,
    val actionCondition:String,
    val actionConditionNum:String,
    val eventId:String,
    val groupId: String
) {
    /** The picture of the popup: its image. */
    val cover: String get() = image

    /** The confirm button's text: the action's name. */
    val confirmText: String get() = actionName

    /** The tracking fields under the names the popup dialogs report them by: where the popup is shown, its event and its group. */
    val source: String get() = popPosition
    val key: String get() = eventId
    val category: String get() = groupId
    val reportName: String get() = popPosition
    val reportGroup: String get() = eventId
    val reportPlan: String get() = groupId
}
