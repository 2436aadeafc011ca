/*
 * Retrofit interface for the preference endpoints; each call returns a Single that emits the
 * decoded answer once or fails. The first call posts URL-encoded form fields, and the notification
 * flag is always among them. The other three post their model as the request body, serialized by
 * the Retrofit converter.
 */
package com.elritix.data.preference.network

import com.elritix.common.network.model.MessageModel
import com.elritix.data.preference.network.model.PrefersModel
import com.elritix.data.preference.network.model.ReadPrefersModel
import com.elritix.data.preference.network.model.ReadingPrefersModel
import com.elritix.data.preference.network.model.SectionsModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** The reading-preference endpoints PreferenceDataRepository calls (through PreferenceStore.remote.api). */
interface PreferenceApi {

    /** A null setting is left out of the form and stays as it is on the server. */
    @FormUrlEncoded
    @POST("v1/user.preference_setting")
    fun savePreferenceSetting(
        @Field("user_gender") maleSection: String?,
        @Field("is_system_notify") systemNotification: String,
        @Field("tag_recommend") tagRecommend: String?
    ): Single<MessageModel>

    /**
     * Unlike the two save calls, this one answers with a ReadingPrefersModel instead of a
     * MessageModel.
     */
    @POST("v1/user.reading_prefers")
    fun getUserReadingPrefers(@Body sections: SectionsModel): Single<ReadingPrefersModel>

    @POST("v1/user.save_prefers")
    fun saveUserPrefers(@Body prefers: PrefersModel): Single<MessageModel>

    @POST("v1/user.save_reading_prefers")
    fun saveUserReadingPrefers(@Body prefers: ReadPrefersModel): Single<MessageModel>
}
