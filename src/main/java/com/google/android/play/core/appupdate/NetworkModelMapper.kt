/*
 * Converts the data layer's answer models into app models through stateless @JvmStatic functions,
 * each of which builds new objects field by field. The larger conversions are built from the
 * smaller ones: toImage converts every cover, toBook converts the books in store recommends and
 * selected recommends, toStoreRecommend serves both sub recommends and dialog recommends, and
 * toDialogRecommend feeds payment results. A nested object that is absent becomes null rather than
 * a default object, and lists are converted in their original order. Beside the conversions,
 * isAppDomainUrl decides whether a URL belongs to the app's own site.
 */
package com.google.android.play.core.appupdate

import app.model.Message
import app.model.Book
import app.model.AdConfig
import app.model.AdsConfigs
import com.elritix.data.network.model.AdsConfigsModel
import app.model.LinkBanner
import com.elritix.data.network.model.LinkBannerModel
import app.model.UserVipOwner
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.SelectBookModel
import com.elritix.data.network.model.SelectedModel
import com.elritix.domain.model.SelectBook
import app.model.DialogEvent
import app.model.DialogEventList
import app.model.DialogRecommendBanner
import app.model.PaymentMessage
import app.model.PaymentResult
import app.model.PrizeItem
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.PaymentResultModel
import com.elritix.domain.model.DialogRecommend
import app.model.Selected
import app.model.SelectedRecommend
import com.elritix.data.network.model.SelectedRecommendModel
import app.model.Channel
import app.model.PaymentChannel
import app.model.PaymentChannelsPayList
import app.model.PurchaseProduct
import app.model.RankTitle
import app.model.RecommendBookList
import app.model.StoreCategory
import app.model.StoreCategoryNew
import app.model.StoreNavigation
import app.model.StoreRecommend
import app.model.StoreRecommendBanner
import app.model.SubRecommend
import app.model.TopTag
import app.model.Topic
import app.model.UserPrefer
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.PaymentChannelModel
import com.elritix.data.network.model.PaymentChannelsPayListModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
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
object NetworkModelMapper {

    /**
     * Whether [url] is an http(s) address on the app's own domain (belvenix.com or a subdomain),
     * the pages that a deep link or the web bridge may open in the app's web view.
     */
    @JvmStatic
    fun isAppDomainUrl(url: String): Boolean {
        // Uri.parse does not check the string, so malformed input is judged by the scheme and host
        // it yields.
        val uri = android.net.Uri.parse(url)
        // The scheme is lowercased, so "HTTPS" and "https" are both accepted, while any other
        // scheme, such as ftp, fails the check below.
        val scheme = uri.scheme?.lowercase()
        // A URL with no host, such as a relative path or a mailto address, returns false at once.
        val host = uri.host?.lowercase() ?: return false
        // The subdomain test requires the leading dot, so a host that only ends in the same
        // letters with something other than a dot before them does not match.
        return (scheme == "http" || scheme == "https") && (host == "belvenix.com" || host.endsWith(".belvenix.com"))
    }

    /**
     * Copies the code, description, message and reward value in that order.
     */
    @JvmStatic
    fun toMessage(model: MessageModel): Message =
        Message(model.code, model.desc, model.message, model.rewardValue)

    /**
     * The vertical image comes first and the horizontal one second, matching Image's constructor.
     */
    @JvmStatic
    fun toImage(model: ImageModel): Image = Image(model.vert, model.horz)

    /**
     * Renames the answer's premium-prefixed fields: premiumId becomes id, premiumCoin coin,
     * premiumRemain remain, premiumCreate createTime and premiumEnd endTime, and the rest keep
     * their names.
     */
    @JvmStatic
    fun toPremiumDetail(model: PremiumModel): PremiumDetail =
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

    /**
     * A same-name copy of the order, including the payment link field, so the app model carries
     * what the answer carries.
     */
    @JvmStatic
    fun toPaymentOrder(model: PaymentOrderModel): PaymentOrder =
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

    /**
     * Copies a ranked book; the answer's bookStatus becomes status, and the cover is converted
     * only when present.
     */
    @JvmStatic
    fun toRankBook(model: RankBookModel): RankBook =
        RankBook(
            bookId = model.bookId,
            sectionId = model.sectionId,
            name = model.name,
            wordCount = model.wordCount,
            status = model.bookStatus,
            intro = model.intro,
            category = model.category,
            bookCover = model.bookCover?.let { toImage(it) },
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

    /**
     * Converts each ranked book in order; an empty list gives an empty list.
     */
    @JvmStatic
    fun toRankBooks(models: List<RankBookModel>): List<RankBook> = models.map { toRankBook(it) }

    /**
     * Internal to the module: copies the ranked books into a new ArrayList together with the
     * list's title.
     */
    @JvmStatic
    internal fun toRankingBookList(model: RankingBookListModel): RankingBookList =
        RankingBookList(ArrayList(model.list.map { toRankBook(it) }), model.rankTypeTitle)

    /**
     * Used only by rankingTab, for each selectable ranking inside a tab.
     */
    private fun rankingSelect(model: RankingSelectModel): RankingSelect =
        RankingSelect(
            model.dataType,
            model.rankId,
            model.rankTitle,
            model.iconUrl,
            model.iconUrlActive,
            model.rankType
        )

    /**
     * Each tab's selectable rankings are converted through rankingSelect, keeping their order.
     */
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

    /**
     * The tabs are converted in order into a new ArrayList, each with its own list of rankings.
     */
    @JvmStatic
    fun toRankingTabList(model: RankingTabListModel): RankingTabList =
        RankingTabList(ArrayList(model.list.map { rankingTab(it) }))

    /**
     * A same-name copy of the operation; its image and button rectangles are passed on unchanged.
     */
    @JvmStatic
    fun toActOperation(model: ActOperationModel): ActOperation =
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

    /**
     * A same-name copy in which only the cover is converted, and a missing cover stays null.
     */
    @JvmStatic
    fun toBookSetOtherBook(model: BookSetOtherBookModel): BookSetOtherBook =
        BookSetOtherBook(
            id = model.id,
            sectionId = model.sectionId,
            userId = model.userId,
            name = model.name,
            tags = model.tags,
            status = model.status,
            className = model.className,
            subclassName = model.subclassName,
            cover = model.cover?.let { toImage(it) },
            score = model.score,
            bookTag = model.bookTag,
            vipBookLabel = model.vipBookLabel,
            totalPv = model.totalPv,
            bookWords = model.bookWords,
            volumeNumber = model.volumeNumber,
            bookInnerLevel = model.bookInnerLevel,
            traceId = model.traceId
        )

    // Book store conversions (repositories part): written from the mappers that call them.

    @JvmStatic
    fun toBook(model: BookModel): Book =
        Book(
            id = model.id,
            sectionId = model.sectionId,
            userId = model.userId,
            name = model.name,
            authorName = model.authorName,
            label = model.label,
            intro = model.intro,
            shortIntro = model.shortIntro,
            tags = model.tags,
            updateTime = model.updateTime,
            chapterCount = model.chapterCount,
            lastChapterId = model.lastChapterId,
            lastChapterTitle = model.lastChapterTitle,
            wordCount = model.wordCount,
            status = model.status,
            className = model.className,
            subclassName = model.subclassName,
            wholeSubscribe = model.wholeSubscribe,
            voteNumber = model.voteNumber,
            readNumber = model.readNumber,
            badgeText = model.badgeText,
            evaluation = model.evaluation,
            cover = model.cover?.let { toImage(it) },
            latestChapterUpdate = model.updateTime,
            bookUpdateState = false,
            score = model.score,
            bookTag = model.bookTag,
            createTime = model.createTime,
            copyright = model.copyright,
            isOriginal = model.isOriginal,
            ageClass = model.ageClass,
            authorHomeLink = model.author?.authorHomeLink ?: "",
            totalPv = model.totalPv,
            vipBookLabel = model.vipBookLabel,
            bookVip = model.bookVip,
            isVipPreempt = model.isVipPreempt,
            rankGroupId = model.rankGroupId,
            rankType = model.rankType,
            dataId = model.dataId,
            sourceTotalPv = model.sourceTotalPv,
            isShortStory = model.shortStoryFlag == 1,
            authorId = model.author?.userId ?: 0,
            showCover = model.coverStatus == 1,
            traceId = model.traceId
        )

    /**
     * Each book goes through toBook, which sets latestChapterUpdate to updateTime, always sets
     * bookUpdateState to false, uses an empty authorHomeLink and an authorId of 0 when the author
     * is missing, and sets isShortStory or showCover only when its flag is exactly 1. Here
     * personalCollectionBooks always starts empty, typeList comes from the answer's preferList,
     * and every navigation gets 0 as its fifth argument.
     */
    @JvmStatic
    fun toStoreRecommend(model: StoreRecommendModel): StoreRecommend =
        StoreRecommend(
            name = model.name,
            subtitle = model.subtitle,
            books = model.books.map { toBook(it) },
            topics = model.topics.map { Topic(it.id, it.name, it.desc, it.link, it.image, it.popPosition) },
            type = model.type,
            limitTime = model.limitTime,
            posId = model.posId,
            banners = model.banners.map {
                // The banner's fields are passed by position, so their order must follow
                // StoreRecommendBanner's constructor.
                StoreRecommendBanner(
                    it.id, it.dataType, it.title, it.desc, it.appLink, it.img, it.popPosition,
                    it.eventId, it.groupId
                )
            },
            category = model.category.map { StoreCategory(it.name, it.id, it.cover, it.type) },
            categoryNew = model.categoryNew.map { StoreCategoryNew(it.groupId, it.name, it.cover, it.appLink) },
            actionName = model.actionName,
            action = model.action,
            discountTime = model.discountTime,
            nextId = model.nextId,
            channels = model.channels.map { Channel(it.appLink, it.channelId, it.channelName, it.img) },
            topTags = model.topTags.map { TopTag(it.appLink, it.tagName) },
            navigations = model.navigations.map { StoreNavigation(it.title, it.url, it.icon, it.appLink, 0, it.action) },
            showType = model.showType,
            showNum = model.showNum,
            totalNum = model.totalNum,
            posName = model.posName,
            rankTitleList = model.rankTitleList.map { RankTitle(it.rankId, it.rankName, it.deepLink) },
            typeList = model.preferList.map { UserPrefer(it.id, it.name) },
            personalCollectionBooks = emptyList<Any>(),
            titleBanner = model.titleBanner,
            bookList = model.bookList.map {
                // A book list's cover is converted only when present; the other fields are copied
                // by position.
                RecommendBookList(
                    it.id, it.title, it.subclassName, it.cover?.let { c -> toImage(c) }, it.sourceTotalPv,
                    it.totalPv, it.count, it.type
                )
            }
        )

    /**
     * Every recommend inside the sub recommend goes through toStoreRecommend, so each one gets
     * that function's defaults.
     */
    @JvmStatic
    fun toSubRecommend(model: SubRecommendModel): SubRecommend =
        SubRecommend(model.title, ArrayList(model.recommends.map { toStoreRecommend(it) }))

    /**
     * The product type is matched against the enum names with case ignored, so "fuelbag" finds
     * FUELBAG, and a type that matches no constant also falls back to FUELBAG.
     */
    @JvmStatic
    fun toPurchaseProduct(model: PurchaseProductModel): PurchaseProduct =
        PurchaseProduct(
            model.id, model.name, model.premium, model.priceValue, model.first, model.currencyCode,
            // The answer names the type in lower case ("week", "fuelbag").
            com.elritix.domain.model.PurchaseProduct.ProductType.values().firstOrNull { it.name.equals(model.type, true) }
                ?: com.elritix.domain.model.PurchaseProduct.ProductType.FUELBAG,
            model.badgeText, model.badgeColor, model.isOpenVip, model.vipPremium, model.prize,
            model.coinNum, model.premiumNum, model.isActivity, model.expiryTime, model.currentTime,
            model.isNewUserEvent, model.defaultSelected, model.prizePremium, model.prizePremiumNum,
            model.prizeExpireTime, model.vipPremiumNum, model.coinUnit, model.discount,
            model.discountDays, model.discountDesc, model.discountRelief, model.eventId, model.isMost,
            model.orderSubjectNum, model.premiumUnit, model.vipTimeType, model.isFirstMonth,
            model.firstMonthPrice, model.originPrice
        )

    /**
     * A positional copy: the badge fields come first and opcId last, in the constructor's order.
     */
    @JvmStatic
    fun toPaymentChannel(model: PaymentChannelModel): PaymentChannel =
        PaymentChannel(
            model.badgeColor, model.badgeText, model.channelCode, model.channelId, model.channelName,
            model.channelScale, model.currencyCode, model.paymentType, model.paymentLogo,
            model.countryCode, model.opcId
        )

    /**
     * Channels and products are each converted in order into new ArrayLists, beside the review
     * flag and the user's prize number.
     */
    @JvmStatic
    fun toPaymentChannelsPayList(model: PaymentChannelsPayListModel): PaymentChannelsPayList =
        PaymentChannelsPayList(
            ArrayList(model.channels.map { toPaymentChannel(it) }),
            ArrayList(model.products.map { toPurchaseProduct(it) }),
            model.isReview,
            model.userPrizeNumber
        )

    /**
     * The books become Selected entries through toSelected, while the recommends become full books
     * through toBook, and both are held in ArrayList<Any>.
     */
    @JvmStatic
    fun toSelectedRecommend(model: SelectedRecommendModel): SelectedRecommend =
        SelectedRecommend(
            model.type,
            model.name,
            ArrayList<Any>(model.books.map { toSelected(it) }),
            ArrayList<Any>(model.recommends.map { toBook(it) })
        )

    /**
     * The result, banner, tj and event parts each become null when the answer leaves them out; tj
     * is converted through toStoreRecommend into recommends, and isFirst becomes isFirstOpen.
     */
    @JvmStatic
    fun toDialogRecommend(model: DialogRecommendModel): DialogRecommend =
        DialogRecommend(
            result = model.result?.let {
                // The payment message is built here from the result's code, texts, coin, premium
                // and order fields.
                PaymentMessage(it.code, it.desc, it.message, it.coin, it.premium, it.orderType, it.orderPrice)
            },
            banner = model.banner?.let { DialogRecommendBanner(it.url, it.title, it.imageUrl) },
            recommends = model.tj?.let { toStoreRecommend(it) },
            event = model.event?.let { list ->
                DialogEventList(list.name, ArrayList<Any>(list.eventList.map {
                    // Each event of the list becomes a DialogEvent by position, and the list keeps
                    // the answer's name.
                    DialogEvent(
                        it.prizeId, it.prizeName, it.prizeCondition, it.rewardValue, it.validDay,
                        it.prizeStatus, it.desc, it.eventId, it.img
                    )
                }))
            },
            firstOpenTips = model.firstOpenTips,
            openTips = model.openTips,
            upgradeSuccessTips = model.upgradeSuccessTips,
            isFirstOpen = model.isFirst,
            signTips = model.signTips,
            prizeList = model.prizeList.map { PrizeItem(it.icon, it.number, it.type, it.validDay) },
            rewardNum = model.rewardNum,
            consecutiveDays = model.consecutiveDays
        )

    /**
     * data is always converted through toDialogRecommend, so the result always carries a
     * DialogRecommend beside the code, message, purchase token and SKU.
     */
    @JvmStatic
    fun toPaymentResult(model: PaymentResultModel): PaymentResult =
        PaymentResult(model.code, model.message, toDialogRecommend(model.data), model.purchaseToken, model.skuId)

    /**
     * Only bookCover is converted to an Image; cover, width and height are passed on as they come.
     */
    @JvmStatic
    fun toSelected(model: SelectedModel): Selected =
        Selected(
            model.type, model.bookId, model.desc, model.title, model.sectionType, model.cover,
            model.width, model.height, model.subclassName, model.adType, model.adLink,
            model.readNum, model.like, model.bookCover?.let { toImage(it) }
        )

    /**
     * A positional copy in which only the cover is converted; addLibrary, chapterId and extend are
     * passed on unchanged.
     */
    @JvmStatic
    fun toSelectBook(model: SelectBookModel): SelectBook =
        SelectBook(
            model.id, model.name, model.subclassName, model.cover?.let { toImage(it) },
            model.sourceTotalPv, model.totalPv, model.status, model.addLibrary, model.chapterId,
            model.extend
        )

    /**
     * autoRenewing becomes true only when it equals 1, so 0 or any other number gives false; the
     * other fields are copied by position.
     */
    @JvmStatic
    fun toUserVipOwner(model: UserVipOwnerModel): UserVipOwner =
        UserVipOwner(
            model.desc, model.opening, model.expiryTime, model.autoRenewing == 1, model.skuId,
            model.purchaseToken, model.platform, model.memberH5, model.memberPrivilegeH5,
            model.memberDesc, model.vipType, model.isHasActive, model.subscript,
            model.vipPausedStatus, model.pausedAutoResumeTime, model.vipLevel
        )

    /**
     * Copies the link, image and floating image unchanged.
     */
    @JvmStatic
    fun toLinkBanner(model: LinkBannerModel): LinkBanner = LinkBanner(model.url, model.image, model.floatImage)

    /**
     * mapValues keeps every key and the key order, and every AdConfig starts with lastShowTime 0L
     * instead of a value from the answer.
     */
    @JvmStatic
    fun toAdsConfigs(model: AdsConfigsModel): AdsConfigs =
        AdsConfigs(
            model.updateTime,
            model.ads.mapValues { (_, it) ->
                AdConfig(
                    id = it.id, platform = it.platform, page = it.page, pageTitle = it.pageTitle,
                    desc = it.desc, reward = it.reward, showNum = it.showNum, interval = it.interval,
                    lastShowTime = 0L, totalNum = it.totalNum, versionId = it.versionId,
                    pageId = it.pageId, showBookNum = it.showBookNum,
                    dedicatedPremium = it.dedicatedPremium, advertisType = it.advertisType,
                    nextAdIntervalTime = it.nextAdIntervalTime, loopUnit = it.loopUnit,
                    loopNum = it.loopNum
                )
            }
        )
}
