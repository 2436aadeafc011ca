/*
 * Forwards the data component's feedback, web-error and genre calls to ApiService under its own
 * names, passing the arguments through unchanged. It also converts a share answer to ShareInfo.
 */
package com.elritix.data

import app.model.ShareInfo
import com.elritix.data.network.ApiService
import com.elritix.data.network.model.ShareInfoModel

// The data component's API calls and conversions under the names it uses (repositories part,
// written from DataComponent).

/** A chapter issue report: its form fields go to v1/feedback.add_chapter_error as the body. */
internal fun ApiService.feedback(params: Map<String, String>) = addChapterErrorFeedback(params)

/**
 * ShareInfo takes content, image, link and title by position, so the order here must match its
 * constructor.
 */
internal fun ShareInfoModel.toShareInfo(): ShareInfo = ShareInfo(content, img, link, title)

/**
 * A web page's error report (v1/report.error_submit): the content, the category the reader chose
 * (sent in the report's second text part) and an optional photo.
 */
internal fun ApiService.reportWebError(content: okhttp3.RequestBody, categoryId: String?, photo: okhttp3.MultipartBody.Part?) =
    answerFeedback(content, categoryId, photo)

/** A genre's tag groups (v1/recommend.tag_group_list), the genre being the section. */
internal fun ApiService.getNewGenre(genreId: Int) = getSubHandingList(genreId)
