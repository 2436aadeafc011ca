/*
 * Builds deferred-link requests against a data store and saves or clears a stored ndpid. Each
 * method casts coreStore.c to AttributionDataStore at call time, so any other object there fails
 * with ClassCastException.
 */
package group.deny.attribution.core.repository

import androidx.work.impl.model.c_2
import com.elritix.common.transform.ObservableTransformers
import group.deny.attribution.core.network.request.NdlDataReqModel
import group.deny.attribution.core.network.model.NdlDataRespModel
import me.AttributionDataStore
import attribution.AttributionInfo

class AttributionDataRepository(
    @JvmField val coreStore: c_2,
) {
    /**
     * Fills the request with the fixed device_type "Android" and the caller's values, applies
     * defaultSchedulers, then maps each response to an AttributionInfo.
     */
    fun getNdlData(
        screenWidth: Int,
        ndpid: String?,
        screenHeight: Int,
        lang: String,
        buildType: String,
    ) =
        (coreStore.c as AttributionDataStore)
            .fetchNdlData(
                NdlDataReqModel(
                    ndpid = ndpid,
                    device_type = "Android",
                    screen_width = screenWidth,
                    screen_height = screenHeight,
                    lang = lang,
                    build_type = buildType,
                ),
            )
            .compose(ObservableTransformers.defaultSchedulers<NdlDataRespModel>())
            .map {
                // Keeps only ndpid, relationStatus and deepLink from the response's data, in this
                // constructor order.
                AttributionInfo(
                    it.data.ndpid,
                    it.data.relationStatus,
                    it.data.deepLink,
                )
            }

    /** Keeps the deferred-link id read from the clipboard until its link was handled. */
    fun saveNdpId(value: String) = (coreStore.c as AttributionDataStore).saveNdpId(value)

    fun clearNdpId() = (coreStore.c as AttributionDataStore).clearNdpId()
}
