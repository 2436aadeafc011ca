/*
 * Immutable data class holding eight fields also named in UserVipOwner, plus the Boolean isOpen.
 */
package app.model

data class VIPInfo(
    val isOpen: Boolean,
    val desc: String,
    val expiryTime: Long,
    val memberH5: String,
    val memberPrivilegeH5: String,
    val memberDesc: String,
    val vipPausedStatus: Int,
    val vipLevel: Int,
    val pausedAutoResumeTime: Long
)
