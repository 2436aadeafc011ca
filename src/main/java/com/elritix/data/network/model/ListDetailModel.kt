/*
 * Groups extend info, user info, book-list info and a book list; the key user_info fills
 * extendInfo and sd_user_info fills userInfo. Missing keys take default-constructed models or an
 * empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListDetailModel(
  @Json(name = "user_info") val extendInfo: ExtendInfoModel = ExtendInfoModel(),
  @Json(name = "sd_user_info") val userInfo: UserInfoModel = UserInfoModel(),
  @Json(name = "sd_info") val bookListInfo: BookListInfoModel = BookListInfoModel(),
  @Json(name = "book_list") val bookList: List<SelectBookModel> = emptyList()
)
