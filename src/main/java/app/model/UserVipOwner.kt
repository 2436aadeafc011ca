/*
 * Immutable data class of VIP fields: opening and auto-renew flags, Long expiry and resume times,
 * sku, token, platform, member strings, type and level.
 */
package app.model

data class UserVipOwner(
    val desc:String,
    val opening:Boolean,
    val expiryTime:Long,
    val autoRenewing:Boolean,
    val skuId:String,
    val purchaseToken:String,
    val platform:String,
    val memberH5:String,
    val memberPrivilegeH5:String,
    val memberDesc:String,
    val vipType:Int,
    val isHasActive:Boolean,
    val subscript:String,
    val vipPausedStatus:Int,
    val pausedAutoResumeTime:Long,
    val vipLevel:Int,
)
