/*
 * Flat value record of VIP and premium settings: display names, discount and ratio numbers, level,
 * status codes and an untyped privilege list.
 */
package app.model

/**
 * isCard is a Boolean, while isVipOpen and vipPausedStatus are Int codes that callers must compare
 * against numbers.
 */
data class VipPrivilegeInfo(val coinName: String,
                            val dedicatedPremium: String,
                            val discount: Int,
                            val firstBadgeText: String,
                            val isCard: Boolean,
                            val isVipOpen: Int,
                            val memberPrivilege: ArrayList<Any>,
                            val pausedAutoResumeTime: Int,
                            val premiumName: String,
                            val premiumRatio: Int,
                            val vipLevel: Int,
                            val vipPausedStatus: Int
)
