/*
 * Declares Retrofit GET endpoints for ad configs, H5 page configs and ad rewards. Each call
 * returns an RxJava Single that sends its request only when subscribed, then emits the parsed
 * model or an error.
 */
package api

import com.elritix.data.network.model.AdsConfigsModel
import group.deny.ad.core.network.AdRewardModel
import group.deny.ad.core.network.H5ConfigsModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The ad and H5 configs' service, written from AdsDataRepository: the user's ad configs (the ad
 * list of ApiService.getAdsList, with no book), the default ones without a user
 * (ApiService.getAdsListNoLogin), the H5 pages' config and the reward of a watched ad.
 */
interface AdsApi {

    @GET("v1/ads.list_new")
    fun fetchAdsConfigs(
        @Query("book_id") bookId: Int
    ): Single<AdsConfigsModel>

    @GET("v1/ads.unlogin_list_new")
    fun fetchDefaultAdsConfigs(): Single<AdsConfigsModel>

    @GET("v1/ads.h5_config")
    fun fetchH5Configs(): Single<H5ConfigsModel>

    /**
     * Both integers go out unchanged as the advertis_page and show_book_num query parameters, and
     * nothing here checks their range.
     */
    @GET("v1/ads.finish_new")
    fun fetchRewardByAd(
        @Query("advertis_page") advertisPage: Int,
        @Query("show_book_num") showBookNum: Int
    ): Single<AdRewardModel>
}
