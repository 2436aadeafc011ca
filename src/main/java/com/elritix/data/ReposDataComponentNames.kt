package com.elritix.data

import app.model.ShareInfo
import com.elritix.data.network.ApiService
import com.elritix.data.network.model.ShareInfoModel

// The data component's API calls and conversions under the names it uses (repositories part,
// written from DataComponent).

/** A chapter issue report: its form fields go to v1/feedback.add_chapter_error as the body. */
internal fun ApiService.feedback(params: Map<String, String>) = addChapterErrorFeedback(params)

internal fun ShareInfoModel.toShareInfo(): ShareInfo = ShareInfo(content, img, link, title)
