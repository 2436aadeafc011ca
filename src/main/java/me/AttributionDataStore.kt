/*
 * Wraps the attribution API call and the stored deferred-link id; fetchNdlData returns the API's
 * Single unchanged, and the two preference methods write or drop one key.
 */
package me

import android.content.SharedPreferences
import app.attribution.NdlDataApi
import group.deny.attribution.core.network.model.NdlDataRespModel
import group.deny.attribution.core.network.request.NdlDataReqModel
import io.reactivex.Single

/**
 * The attribution repository's sources: the API the install's data is reported to ([api]) and the
 * device's store of the deferred-link id copied from the clipboard ([preferences], key "ndpid").
 */
class AttributionDataStore(@JvmField val api: NdlDataApi, @JvmField val preferences: SharedPreferences) {
    /** Reports the install's data and gives the deferred link the server matched to it. */
    fun fetchNdlData(request: NdlDataReqModel): Single<NdlDataRespModel> = api.reportAttributionData(request)

    /** Keeps the id (a JSON text with its save time). */
    fun saveNdpId(value: String) = preferences.edit().putString("ndpid", value).apply()

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, with
     * no result to check.
     */
    fun clearNdpId() = preferences.edit().remove("ndpid").apply()
}
