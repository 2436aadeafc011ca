package app.attribution

import app.http.Body
import app.http.Post

import group.deny.attribution.core.network.model.NdlDataRespModel
import group.deny.attribution.core.network.request.NdlDataReqModel

import app.reactive.EmailCodeSingle

interface NdlDataApi {
    /**
     * The report is sent in the request body, not as query parameters.
     */
    @Post("/v1/selfAttribution.appReportData")
    fun reportAttributionData(@Body request: NdlDataReqModel): EmailCodeSingle<NdlDataRespModel>
}
