/*
 * Sends two kinds of issue report to the backend API reached through dataSources.client.api and
 * turns each response into a MessageResult. Chapter reports go as a map of string form fields,
 * while web error reports go as multipart parts with an optional photo file. Both chains map the
 * response with toMessage and then apply ExceptionTransform.io().
 */
package com.elritix.data

import com.elritix.common.transform.ExceptionTransform
import pc.MessageResult
import sc.IssueReportRepository
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.Single

class IssueReportDataRepository(private val dataSources: BookDataSource) : IssueReportRepository {

    override fun reportChapterIssues(
        bookId: Int,
        chapterId: Int,
        feedType: Int,
        feedContent: String,
        chapterErrorContent: String
    ): Single<MessageResult> {
        return dataSources.client.api
            .reportChapterIssues(
                mapOf(
                    "book_id" to bookId.toString(),
                    "chapter_id" to chapterId.toString(),
                    "feed_type" to feedType.toString(),
                    "feed_content" to feedContent,
                    "chapter_error_content" to chapterErrorContent
                )
            )
            .map { it.toMessage() }
            .compose(ExceptionTransform.io())
    }

    fun reportWebError(content: String, address: String?, file: File?): Single<MessageResult> {
        // A null file gives a null part, so the report is sent without a photo; otherwise the file
        // is sent under the field name photo with its own file name.
        val multipartBody = file?.let {
            val filePart = it.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            MultipartBody.Part.createFormData("photo", it.name, filePart)
        }
        return dataSources.client.api
            .reportWebError(
                content.toRequestBody("text/plain".toMediaTypeOrNull()),
                address,
                multipartBody
            )
            .map { it.toMessage() }
            .compose(ExceptionTransform.io())
    }
}
