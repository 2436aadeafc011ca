/*
 * Declares the ad repository's operations: the config fetch and its update time, the config flows,
 * the H5 config and its md5, and a reward lookup by ad page and count.
 */
package group.deny.ad.core

import io.reactivex.internal.operators.flowable.i0_2
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.e_2

/** The ad repository as the ad fragments hold it; [AdsDataRepository] is the one Injection builds. */
interface AdRepository {
    fun fetchAdsConfig(): d_2

    fun getAdsConfigUpdateTime(): Long

    fun getAllConfigFlow(): i0_2

    fun getH5ConfigMd5(): String

    fun getH5PageConfigFlow(): i0_2

    fun getH5ResourceConfig(): d_2

    fun getRewardByAd(advertisPage: Int, showBookNum: Int): e_2
}
