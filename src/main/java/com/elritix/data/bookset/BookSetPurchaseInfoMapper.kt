/*
 * Builds the domain BookSetPurchaseInfo from its network model. coin, dedicatedPremium, premium
 * and total pass through unchanged. Each entry of the model's list becomes a BookSetDetail,
 * collected into a new ArrayList in the same order.
 */
package com.elritix.data.bookset

import bookset.BookSetDetail
import bookset.BookSetPurchaseInfo
import com.google.android.play.core.appupdate.NetworkModelMapper
import com.elritix.data.bookset.network.model.BookSetPurchaseInfoModel

internal object BookSetPurchaseInfoMapper : (BookSetPurchaseInfoModel) -> BookSetPurchaseInfo {
    override fun invoke(model: BookSetPurchaseInfoModel): BookSetPurchaseInfo {
        // The arguments are positional, so they must follow the BookSetPurchaseInfo constructor's
        // order: coin, dedicatedPremium, list, premium, total. If two fields of the same type are
        // swapped, the values are exchanged without any compile error.
        return BookSetPurchaseInfo(
            model.coin,
            model.dedicatedPremium,
            ArrayList(model.list.map {
                // Every field is copied as it stands except bookCover, which goes through
                // NetworkModelMapper.toImage. A missing cover stays null.
                BookSetDetail(
                    bookAddonIcon = it.bookAddonIcon,
                    bookCover = it.bookCover?.let { cover -> NetworkModelMapper.toImage(cover) },
                    bookId = it.bookId,
                    bookName = it.bookName,
                    bookScore = it.bookScore,
                    bookStatus = it.bookStatus,
                    bookTags = it.bookTags,
                    bookWords = it.bookWords,
                    className = it.className,
                    discount = it.discount,
                    discountRelief = it.discountRelief,
                    discountText = it.discountText,
                    sectionId = it.sectionId,
                    subclassName = it.subclassName,
                    totalPv = it.totalPv,
                    userId = it.userId,
                    vipBookLabel = it.vipBookLabel,
                    volumeNumber = it.volumeNumber,
                    wholeOriginalPrice = it.wholeOriginalPrice,
                    wholePrice = it.wholePrice
                )
            }),
            model.premium,
            model.total
        )
    }
}
