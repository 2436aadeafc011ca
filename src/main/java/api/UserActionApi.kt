/*
 * Declares Retrofit GET calls for user-action popups, and each returns an RxJava Single that sends
 * its request when subscribed.
 */
package api

import com.elritix.data.useraction.network.model.UserActionDialogDataModel
import com.elritix.data.useraction.network.model.UserActionPopActionDetailModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The user-action popups' service, written from UserActionDialogDataRepository: all popups with
 * their expiry, and the popup details of one popup position keyed by event name.
 */
interface UserActionApi {

    @GET("v1/popup.user_action")
    fun userActionDialogData(): Single<UserActionDialogDataModel>

    /**
     * popPosition goes out unchanged as the pop_position query, and the reply is decoded into a
     * map from string keys to detail models.
     */
    @GET("v1/popup.user_action_page")
    fun userActionDialogPageData(
        @Query("pop_position") popPosition: String
    ): Single<Map<String, UserActionPopActionDetailModel>>
}
