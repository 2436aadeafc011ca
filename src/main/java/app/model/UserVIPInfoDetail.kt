/*
 * Bundles recharge entries, privilege info, an open flag and an expiry time.
 */
package app.model

data class UserVIPInfoDetail(
    val rechargeList: ArrayList<Any>,
    val privilegeInfo: PrivilegeInfo,
    val isOpen: Boolean,
    val expiryTime: Long
)
