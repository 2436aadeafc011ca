/*
 * Declares one Retrofit POST that sends an attribution report request body and emits the single
 * response as an RxJava Single.
 */
package app.attribution

import retrofit2.http.Body
import retrofit2.http.POST as Post

import group.deny.attribution.core.network.model.NdlDataRespModel
import group.deny.attribution.core.network.request.NdlDataReqModel

import io.reactivex.Single

interface NdlDataApi {
    @Post("/v1/selfAttribution.appReportData")
    fun reportAttributionData(@Body request: NdlDataReqModel): Single<NdlDataRespModel>
}
