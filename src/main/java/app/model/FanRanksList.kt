/*
 * Couples a reward count, its text form and an untyped list, with its own hash and text.
 */
package app.model

data class FanRanksList(val rewardNum:Int,val fuzzyRewardNum:String,val list:ArrayList<*>) {
    // Hash and text follow the order list, rewardNum, fuzzyRewardNum.
    override fun hashCode(): Int {
        // equals stays generated over these three fields, so equal values still hash alike.
        var result = list.hashCode()
        result = 31 * result + rewardNum.hashCode()
        result = 31 * result + fuzzyRewardNum.hashCode()
        return result
    }

    override fun toString(): String {
        return "FanRanksList(list=$list, rewardNum=$rewardNum, fuzzyRewardNum=$fuzzyRewardNum)"
    }
}
