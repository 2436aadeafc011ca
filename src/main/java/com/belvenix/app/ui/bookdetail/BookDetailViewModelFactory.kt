/*
 * Builds the view model that kind selects, hands it the id, and takes its repositories from
 * Injection. Kinds 0 to 12 are handled except 3; 3 or any other value throws
 * IllegalArgumentException. The requested class must match the kind: kind 2 with TopFansViewModel
 * returns one, while kind 2 with CatalogViewModel throws.
 */
package com.belvenix.app.ui.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvenix.app.ui.bookdetail.index.CatalogViewModel
import com.belvenix.app.ui.bookdetail.topfans.TopFansViewModel
import com.belvenix.app.ui.download.manage.DownloadManageViewModel
import com.belvenix.app.ui.feedback.detail.FeedBackDetailViewModel
import com.belvenix.app.ui.gift.RewardViewModel
import com.belvenix.app.ui.gift.giftwall.GiftWallViewModel
import com.belvenix.app.ui.home.HomeViewModel
import com.belvenix.app.ui.home.discount.DiscountViewModel
import com.belvenix.app.ui.home.recommend.SubRecommendViewModel
import com.belvenix.app.ui.message.NotificationViewModel
import com.belvenix.app.ui.reader.end.EndViewModel
import group.deny.belvenix.injection.Injection

/**
 * One factory for the screens whose view model takes an id (a book, a feedback, a discount, a
 * recommend list, a message type): [kind] selects the view model, [id] is handed to it.
 */
class BookDetailViewModelFactory(
    val id: Int,
    val kind: Int,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A new instance is built on every call. Reuse across configuration changes comes from
        // ViewModelProvider, which asks a factory only when its store lacks the model.
        val vm: ViewModel = when (kind) {
            // Kind 0 goes through BookDetailViewModel's own factory, with the same id.
            0 -> BookDetailViewModel.Factory(id).create(BookDetailViewModel::class.java)
            1 -> CatalogViewModel(id, Injection.provideUserRepository(), Injection.provideBookDataRepository())
            2 -> TopFansViewModel(id, Injection.provideBookDataRepository())
            4 -> DownloadManageViewModel(id)
            5 -> FeedBackDetailViewModel(Injection.provideUserRepository(), id)
            6 -> RewardViewModel(id, Injection.provideUserRepository(), Injection.provideBookDataRepository())
            7 -> GiftWallViewModel(id, Injection.provideBookDataRepository())
            8 -> HomeViewModel(Injection.provideStoreRepository(), id, Injection.provideSearchRepository())
            9 -> DiscountViewModel(id, Injection.provideStoreRepository())
            10 -> SubRecommendViewModel(id, Injection.provideStoreRepository())
            11 -> NotificationViewModel(Injection.provideUserRepository(), id)
            12 -> EndViewModel(id, Injection.provideBookDataRepository(), Injection.provideRecommendRepository())
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
        // This check makes the unchecked cast below sound; without it, a mismatch would surface as
        // a ClassCastException later in the caller.
        if (!modelClass.isInstance(vm)) throw IllegalArgumentException("Unknown ViewModel class")
        return vm as T
    }
}
