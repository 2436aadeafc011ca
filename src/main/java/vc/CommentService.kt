/*
 * Declares Retrofit endpoints that return RxJava Singles, so each request runs when it is
 * subscribed and emits one parsed body or an error. Reads use GET with query parameters, posting
 * sends a body object, and vote and delete send form fields. In getNewComments, a null bookType,
 * paragraph or commentId leaves that parameter out of the URL, which narrows the list only when it
 * is given.
 */
package vc

import com.elritix.common.network.model.CommentPaginationModel
import com.elritix.data.comment.network.model.CommentModel
import com.elritix.data.comment.network.model.CommentPostModel
import com.elritix.data.comment.network.model.PostCommentResultModel
import com.elritix.data.network.model.BaseDataModel
import com.elritix.common.network.model.MessageModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The comment endpoints CommentDataRepository calls (the "v1/comment.*" family of the server API).
 */
interface CommentService {

    /** A book's comments, one page of the given list kind. */
    @GET("v1/comment.list")
    fun getComments(
        @Query("comment_target") bookId: Int,
        @Query("page") page: Int,
        @Query("comment_type") commentType: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("list_type") listType: Int,
        @Query("is_reply") withReply: Int
    ): Single<BaseDataModel<List<CommentModel>>>

    /**
     * The body is serialized by whichever converter the Retrofit instance was built with.
     */
    @POST("v1/comment.post")
    fun postComment(@Body comment: CommentPostModel): Single<PostCommentResultModel>

    /** The newest comments, paged; paragraph and commentId narrow the list to a paragraph or a reply thread. */
    @GET("v1/comment.new_list")
    fun getNewComments(
        @Query("comment_target") bookId: Int,
        @Query("book_type") bookType: Int?,
        @Query("comment_type") commentType: Int,
        @Query("order") order: Int,
        @Query("limit") limit: Int,
        @Query("what_paragraph") paragraph: Int?,
        @Query("parent_id") commentId: Int?,
        @Query("is_reply") withReply: Int,
        @Query("page") pageIndex: Int,
        @Query("offset") offset: Int
    ): Single<CommentPaginationModel<CommentModel>>

    /** action is "give" to like, "cancel" to withdraw the like. */
    @FormUrlEncoded
    @POST("v1/comment.vote")
    fun likeComment(@Field("comment_id") id: Int, @Field("action") action: String): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/comment.delete")
    fun deleteComment(@Field("comment_id") id: Int): Single<MessageModel>
}
