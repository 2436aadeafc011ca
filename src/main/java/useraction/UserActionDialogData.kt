/*
 * Holds popups keyed in insertion order and their expiry; displayCount sits outside the
 * constructor, so equals() and copy() ignore it.
 */
package useraction

data class UserActionDialogData(
    val expireTime: Long,
    val pops: LinkedHashMap<String, UserActionPop>
) {
    // 弹窗展示总次数
    var displayCount: Int = 0
}
