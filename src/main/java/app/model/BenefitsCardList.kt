/*
 * Holds cards split into three lists: unused, redeemed and expired.
 */
package app.model

data class BenefitsCardList(
    val unUseList: ArrayList<Any>,// 未使用卡券
    val usedList: ArrayList<Any>,// 已核销卡券
    val loseList: ArrayList<Any>,// 已失效卡券

    )
