package com.google.android.play.core.appupdate

import app.model.Message2
import app.model.PaymentOrder
import app.model.PremiumDetail
import app.model.RankBook
import app.model.RankingBookList
import app.model.RankingTabList
import com.elritix.common.network.model.ImageModel
import bookset.BookSetOtherBook
import com.elritix.data.bookset.network.model.BookSetOtherBookModel
import com.elritix.data.network.model.ActOperationModel
import com.elritix.domain.model.ActOperation
import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.RankBookModel
import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.RankingSelectModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabModel
import com.elritix.domain.model.RankingSelect
import com.elritix.domain.model.RankingTab
import com.elritix.domain.model.Image

/**
 * Maps the network answer models of the data layer to the app models. Written from its callers:
 * only the conversions that the brought-in mappers call.
 */
object c_2 {

    @JvmStatic
    fun I(model: MessageModel): Message2 =
        Message2(model.code, model.desc, model.message, model.rewardValue)

    @JvmStatic
    fun m(model: ImageModel): Image = Image(model.vert, model.horz)

    @JvmStatic
    fun O(model: PremiumModel): PremiumDetail =
        PremiumDetail(
            id = model.premiumId,
            coin = model.premiumCoin,
            remain = model.premiumRemain,
            createTime = model.premiumCreate,
            endTime = model.premiumEnd,
            type = model.type,
            status = model.status,
            desc = model.desc,
            buttonText = model.buttonText,
            action = model.action,
            bookName = model.bookName
        )

    @JvmStatic
    fun M(model: PaymentOrderModel): PaymentOrder =
        PaymentOrder(
            id = model.id,
            skuId = model.skuId,
            coin = model.coin,
            premium = model.premium,
            price = model.price,
            createTime = model.createTime,
            status = model.status,
            statusDesc = model.statusDesc,
            expiryTime = model.expiryTime,
            channel = model.channel,
            paypalUrl = model.paypalUrl
        )

    @JvmStatic
    fun Q(model: RankBookModel): RankBook =
        RankBook(
            bookId = model.bookId,
            sectionId = model.sectionId,
            name = model.name,
            wordCount = model.wordCount,
            status = model.bookStatus,
            intro = model.intro,
            category = model.category,
            bookCover = model.bookCover?.let { m(it) },
            subCategory = model.subCategory,
            bookTags = model.bookTags,
            shortIntro = model.shortIntro,
            authorName = model.authorName,
            score = model.score,
            totalPv = model.totalPv,
            vipBookLabel = model.vipBookLabel,
            dataId = model.dataId,
            rankGroupId = model.rankGroupId,
            rankType = model.rankType,
            sourceTotalPv = model.sourceTotalPv,
            traceId = model.traceId
        )

    @JvmStatic
    fun Q(models: List<RankBookModel>): List<RankBook> = models.map { Q(it) }

    @JvmStatic
    internal fun R(model: RankingBookListModel): RankingBookList =
        RankingBookList(ArrayList(model.list.map { Q(it) }), model.rankTypeTitle)

    private fun rankingSelect(model: RankingSelectModel): RankingSelect =
        RankingSelect(
            model.dataType,
            model.rankId,
            model.rankTitle,
            model.iconUrl,
            model.iconUrlActive,
            model.rankType
        )

    private fun rankingTab(model: RankingTabModel): RankingTab =
        RankingTab(
            iconUrl = model.iconUrl,
            iconUrlActive = model.iconUrlActive,
            rankingSelectList = model.list.map { rankingSelect(it) },
            rankTypeId = model.rankTypeId,
            rankTypeTitle = model.rankTypeTitle,
            rankGroupId = model.rankGroupId,
            rankGroupTitle = model.rankGroupTitle
        )

    @JvmStatic
    fun S(model: RankingTabListModel): RankingTabList =
        RankingTabList(ArrayList(model.list.map { rankingTab(it) }))

    @JvmStatic
    fun k(model: ActOperationModel): ActOperation =
        ActOperation(
            id = model.id,
            title = model.title,
            desc = model.desc,
            url = model.url,
            groupId = model.groupId,
            startTime = model.startTime,
            endTime = model.endTime,
            updateTime = model.updateTime,
            popPosition = model.popPosition,
            popType = model.popType,
            popRelationId = model.popRelationId,
            image = model.image,
            cancelRect = model.cancelRect,
            confirmRect = model.confirmRect,
            type = model.type,
            eventId = model.eventId
        )

    @JvmStatic
    fun o(model: BookSetOtherBookModel): BookSetOtherBook =
        BookSetOtherBook(
            id = model.id,
            sectionId = model.sectionId,
            userId = model.userId,
            name = model.name,
            tags = model.tags,
            status = model.status,
            className = model.className,
            subclassName = model.subclassName,
            cover = model.cover?.let { m(it) },
            score = model.score,
            bookTag = model.bookTag,
            vipBookLabel = model.vipBookLabel,
            totalPv = model.totalPv,
            bookWords = model.bookWords,
            volumeNumber = model.volumeNumber,
            bookInnerLevel = model.bookInnerLevel,
            traceId = model.traceId
        )
}
