/*
 * Retrofit interface for shelf endpoints; each call returns an RxJava Single that emits one parsed
 * response or an error.
 */
package app.shelf

import com.elritix.data.drawer.network.model.FreeOrderModel
import com.elritix.data.drawer.network.model.ShelfQuickListModel

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface ShelfApi {

    @GET("/v1/event.appointment_free_read.user_shelf")
    fun getFreeOrders(
        @Query("section") section: Int,
        @Query("recommend_num") recommendNum: Int?
    ): Single<FreeOrderModel>

    @GET("/v1/shelf.quick_access")
    fun getQuickAccess(): Single<ShelfQuickListModel>
}
