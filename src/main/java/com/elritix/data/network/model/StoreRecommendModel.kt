/*
 * Describes one store recommendation block parsed from network JSON by Moshi, holding books,
 * topics, banners, categories, navigation entries, rank titles and display settings under renamed
 * keys. Each property has a default, so missing keys fall back to an empty string, an empty list
 * or zero. The companion helper then builds a new block that swaps in a different book list and
 * keeps every other field.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreRecommendModel(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "title")
    val subtitle: String = "",
    @Json(name = "books")
    val books: List<BookModel> = listOf(),
    @Json(name = "topics")
    val topics: List<TopicModel> = listOf(),
    @Json(name = "banners")
    val banners: List<StoreRecommendBannerModel> = listOf(),
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "limit_time")
    val limitTime: Long = 0,
    @Json(name = "pos_id")
    val posId: Int = 0,
    @Json(name = "bookclass")
    val category: List<StoreCategoryModel> = listOf(),
    @Json(name = "bookclass_new")
    val categoryNew: List<StoreCategoryNewModel> = listOf(),
    @Json(name = "action_name")
    val actionName: String = "",
    @Json(name = "action")
    val action: String = "",
    @Json(name = "discount_time")
    val discountTime: Long = 0,
    @Json(name = "next_id")
    val nextId: Int = 0,
    @Json(name = "channels")
    val channels: List<ChannelModel> = listOf(),
    @Json(name = "top_tags")
    val topTags: List<TopTagModel> = listOf(),
    @Json(name = "navigations")
    val navigations: List<StoreNavigationModel> = listOf(),
    @Json(name = "show_type")
    val showType: String = "",
    @Json(name = "show_num")
    val showNum: Int = 0,
    @Json(name = "total_num")
    val totalNum: Int = 0,
    @Json(name = "pos_name")
    val posName: String = "",
    @Json(name = "book_rank_title_list")
    val rankTitleList: List<RankTitleModel> = listOf(),
    @Json(name = "type_list")
    val preferList: List<UserPreferModel> = listOf(),
    @Json(name = "tj_banner_url")
    val titleBanner: String = "",
    @Json(name = "sd_list")
    val bookList: List<RecommendBookListModel> = listOf()
) {
    // Lives in the companion object, so callers write StoreRecommendModel.copyWithBooks(model,
    // books) and need no instance of their own.
    companion object {
        // Returns a copy of the model with only its books replaced.
        fun copyWithBooks(model: StoreRecommendModel, books: List<BookModel>): StoreRecommendModel {
            // The data class copy is shallow, so the other lists are shared with the source model
            // rather than duplicated. For example, a model with 3 books and 2 banners, given 5
            // books, yields 5 books and the same 2 banner objects.
            return model.copy(
                name = model.name,
                subtitle = model.subtitle,
                books = books,
                topics = model.topics,
                banners = model.banners,
                type = model.type,
                limitTime = model.limitTime,
                posId = model.posId,
                category = model.category,
                categoryNew = model.categoryNew,
                actionName = model.actionName,
                action = model.action,
                discountTime = model.discountTime,
                nextId = model.nextId,
                channels = model.channels,
                topTags = model.topTags,
                navigations = model.navigations,
                showType = model.showType,
                showNum = model.showNum,
                totalNum = model.totalNum,
                posName = model.posName,
                rankTitleList = model.rankTitleList,
                preferList = model.preferList,
                titleBanner = model.titleBanner,
                bookList = model.bookList
            )
        }
    }
}
