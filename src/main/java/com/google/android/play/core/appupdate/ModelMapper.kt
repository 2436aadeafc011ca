/*
 * Converts answer models into app models for the repositories' mappers, either by passing the call
 * on to NetworkModelMapper or by building the app model itself, field by field. Nested parts such
 * as covers and books go through the same toImage and toBook used elsewhere, so one conversion
 * rule holds everywhere. The object holds no state, and each call builds new objects.
 */
package com.google.android.play.core.appupdate

import app.model.Book
import app.model.BookReward
import com.elritix.data.network.model.BookRewardModel
import app.model.BookTopic
import app.model.Pagination
import app.model.Recommend
import app.model.Recommend2
import app.model.RecommendBook
import app.model.SearchBook
import app.model.StoreRecommend
import app.model.UserInfo
import com.elritix.common.network.model.ImageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookTopicModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.Recommend2Model
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.domain.model.ChapterDetail
import com.elritix.domain.model.DialogRecommend
import com.elritix.domain.model.Image

/**
 * Maps the API's answer models to the app's models, for the repositories' mappers (the
 * repositories part wrote it from its callers: only the conversions they call). The conversions
 * that NetworkModelMapper already holds are used from there.
 */
object ModelMapper {

    /**
     * Passes straight to NetworkModelMapper, so both mappers build images the same way.
     */
    fun toImage(model: ImageModel): Image = NetworkModelMapper.toImage(model)

    /**
     * Passes straight to NetworkModelMapper.toBook, including its defaults for a missing author.
     */
    fun toBook(model: BookModel): Book = NetworkModelMapper.toBook(model)

    fun toStoreRecommend(model: StoreRecommendModel): StoreRecommend = NetworkModelMapper.toStoreRecommend(model)

    /**
     * Each book is converted in order and copied into a new ArrayList<Any>; an empty data list
     * gives an empty recommend.
     */
    fun toRecommend(model: RecommendModel): Recommend =
        Recommend(model.name, ArrayList<Any>(model.data.map { toBook(it) }), model.type, model.limitTime, model.postId)

    /**
     * Unlike toRecommend, the items become RecommendBook values built here rather than full books.
     */
    fun toRecommend2(model: Recommend2Model): Recommend2 =
        Recommend2(
            model.name,
            ArrayList(model.data.map {
                // The cover is converted only when present; a null cover stays null.
                RecommendBook(it.id, it.name, it.intro, it.readBookText, it.cover?.let { c -> toImage(c) }, it.totalPv, it.traceId)
            }),
            model.type,
            model.limitTime,
            model.postId
        )

    /**
     * A one-to-one copy; the arguments are positional, so they must follow the constructor's
     * order.
     */
    fun toBookTopic(model: BookTopicModel): BookTopic =
        BookTopic(
            model.id, model.topicName, model.shortName, model.intro, model.addTime,
            model.addTimeSeconds, model.topicCover, model.bookNum, model.readNum, model.userNum
        )

    /**
     * A positional copy in which only the cover is converted, and it stays null when absent.
     */
    fun toSearchBook(model: SearchBookModel): SearchBook =
        SearchBook(
            model.bookId, model.sectionId, model.name, model.authorName, model.label, model.tags,
            model.intro, model.bookTag, model.words, model.status, model.className,
            model.subclassName, model.cover?.let { toImage(it) }, model.score, model.totalPv
        )

    /** The page's items come already mapped from [items]. */
    fun <T> toPagination(model: PaginationModel<T>, items: () -> List<Any>): Pagination = model.toPagination(items)

    /**
     * Calls itself for the previous and next chapters, so a nested chain is converted to any depth
     * and stops wherever a neighbour is null.
     */
    fun toChapterDetail(model: ChapterDetailModel): ChapterDetail =
        ChapterDetail(
            model.id, model.name, model.vip, model.prevChapter?.let { toChapterDetail(it) },
            model.nextChapter?.let { toChapterDetail(it) }, model.content, model.hash, model.chapterCode
        )

    /**
     * The boolean vipState becomes a number: true gives 1 and false gives 0.
     */
    fun toUserInfo(model: UserModel): UserInfo =
        UserInfo(model.userId, model.nick, model.avatar, model.vipLevel, if (model.vipState) 1 else 0)

    /**
     * Passes straight to NetworkModelMapper, which also converts the nested result, banner,
     * recommends and events.
     */
    fun toDialogRecommend(model: DialogRecommendModel): DialogRecommend = NetworkModelMapper.toDialogRecommend(model)

    /**
     * A positional copy of the reward row; the field order must match BookReward's constructor.
     */
    fun toBookReward(model: BookRewardModel): BookReward =
        BookReward(
            model.userID, model.num, model.costTime, model.avatarUrl, model.prizeDesc, model.name,
            model.ranking, model.userVipLevel, model.userVipType
        )
}
