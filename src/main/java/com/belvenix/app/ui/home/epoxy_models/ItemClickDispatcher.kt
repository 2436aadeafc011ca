/*
 * Routes a click to one of many screens, dialogs or list items, chosen by an integer kind fixed at
 * construction. onClick casts target to the type that kind expects, then calls its listener,
 * dismisses it, finishes it or navigates from it. Any kind outside 0 to 28 is treated as a
 * WebBundleHolder. Callers must pair each kind with a target of the matching type, because a
 * mismatch throws ClassCastException at click time. After the chosen branch runs, the click is
 * reported to SensorsDataAutoTrackHelper.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.view.View
import androidx.core.app.ActivityCompat
import com.belvenix.app.ui.download.DownloadTask
import com.belvenix.app.ui.home.more.BookMoreListItem
import com.belvenix.app.ui.home.tag.TagListItem
import com.belvenix.app.ui.message.NotificationTopItem
import com.belvenix.app.ui.payment.epoxy_models.PaymentBanner
import com.belvenix.app.ui.payment.epoxy_models.PaymentChannelItem
import com.belvenix.app.ui.payment.epoxy_models.PaymentFuelBagSkuItem
import com.belvenix.app.ui.payment.epoxy_models.PaymentSkuDialogItem
import com.belvenix.app.ui.payment.epoxy_models.PaymentSkuItem
import com.belvenix.app.ui.profile.ImageUCopActivity
import com.belvenix.app.ui.ranking.HomeRankingFragment
import com.belvenix.app.ui.ranking.epoxy_models.BookRankingItem
import com.belvenix.app.ui.reader.end.epoxy_model.EndBookRecommendTopItem
import com.belvenix.app.ui.reader.end.epoxy_model.EndBookStatusItem
import com.belvenix.app.ui.rewards.dialog.CheckInSuccessDialog
import com.belvenix.app.ui.rewards.dialog.MissionAdsDialog
import com.belvenix.app.ui.rewards.epoxy.MissionAdItem
import com.belvenix.app.ui.rewards.epoxy.MissionDailyItem
import com.belvenix.app.ui.rewards.epoxy.MissionPointWallItem
import com.belvenix.app.ui.rewards.epoxy.MissionToActiveCenterItem
import com.belvenix.app.ui.search.SearchActivity
import com.belvenix.app.ui.search.SearchBookByNameItem
import com.belvenix.app.ui.search.hint.SearchHintFragment
import com.belvenix.app.ui.search.result.SearchResultItem
import com.belvenix.app.ui.wallet.WalletFragment
import com.belvenix.app.ui.web.WebBundleHolder
import com.belvenix.app.ui.library.dialog.LibraryRecommendDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.internal.operators.completable.c_2
import schedulers.AppSchedulers

// Shared click listener; kind selects which target's handler runs.
class ItemClickDispatcher(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Most listeners here are nullable, so a missing listener turns the click into a
        // tracking-only event. Kinds 10 and 17 call their listeners without a null check.
        when (kind) {
            0 -> (target as ErrorItem).listener?.invoke(target.recommend.posId)
            1 -> (target as RankErrorItem).listener?.invoke(target.index, target.rankTitle)
            2 -> (target as RankTitleItem).listener?.invoke(target.rankTitle)
            // An empty action is passed on unchanged. Otherwise the name is appended as a query
            // parameter: action "list" with name "Hot" becomes "list?name=Hot", and "list?a=1"
            // becomes "list?a=1&name=Hot".
            3 -> (target as TitleItem).let {
                var url = it.recommend.action
                if (url.isNotEmpty()) {
                    val paramStr = if (url.contains("?")) "&" else "?"
                    url = url + paramStr + "name=" + it.recommend.name
                }
                it.listener?.invoke(url)
            }
            4 -> (target as TopicStreamerItem).listener?.invoke(target.posId, target.recommendBanner)
            5 -> (target as BookMoreListItem).listener?.invoke(target.book)
            6 -> (target as TagListItem).listener?.invoke(target.book)
            7 -> (target as LibraryRecommendDialog).dismiss()
            8 -> (target as NotificationTopItem).listener?.invoke()
            9 -> (target as PaymentBanner).listener?.invoke()
            10 -> (target as PaymentChannelItem).let {
                it.listener.invoke(it.channel.id)
            }
            11 -> (target as PaymentFuelBagSkuItem).listener?.onClick(v)
            // Passes the position stored on the item, not the adapter position of the clicked
            // view.
            12 -> (target as PaymentSkuDialogItem).listener?.invoke(target.position)
            13 -> (target as PaymentSkuItem).listener?.invoke(target.product)
            // Finishes the activity, running its exit transition where the platform supports one.
            14 -> ActivityCompat.finishAfterTransition(target as ImageUCopActivity)
            15 -> (target as HomeRankingFragment).let {
                SearchActivity.start(it.requireContext())
            }
            16 -> (target as BookRankingItem).listener?.invoke(target.book, target.rank)
            17 -> (target as EndBookRecommendTopItem).listener.invoke()
            18 -> (target as EndBookStatusItem).listener?.invoke()
            // While countDown is non-zero, the dialog stays open and only the listener runs. Once
            // it reaches zero, the click closes the dialog, even after its state has been saved.
            19 -> (target as CheckInSuccessDialog).apply {
                if (countDown == 0) {
                    dismissAllowingStateLoss()
                } else {
                    listener?.invoke()
                }
            }
            20 -> (target as MissionAdsDialog).dismiss()
            21 -> (target as MissionAdItem).let { adItem ->
                val type = adItem.ad.advertisType
                // Only advertisType 1 or 2 reaches adClickedListener; any other type is ignored
                // apart from tracking.
                if (type == 1 || type == 2) {
                    adItem.adClickedListener?.invoke(adItem.ad)
                }
            }
            22 -> (target as MissionDailyItem).dailyListener?.invoke(target.daily)
            23 -> (target as MissionPointWallItem).pointWallListener?.invoke(target.pointWall)
            24 -> (target as MissionToActiveCenterItem).toActiveCenterListener?.invoke()
            25 -> (target as SearchBookByNameItem).clickHandler?.invoke(target.book)
            // Starts the view model work on the background scheduler and discards the returned
            // subscription, so this click neither waits for nor reacts to the outcome.
            26 -> (target as SearchHintFragment).let {
                it.viewModel.run {
                    c_2(
                        DownloadTask(this, 3),
                        1,
                    )
                        .h(AppSchedulers.background).subscribe()

                }
            }
            27 -> (target as SearchResultItem).listener?.invoke(target.book, target.itemIndex)
             28 ->
                 (target as WalletFragment).let {
                     // Hands the click to the activity's back handling instead of removing the
                     // fragment directly.
                     it.requireActivity().onBackPressed()
                 }
            else ->
                (target as WebBundleHolder).let {
                    // With a null bundle, the listener is not called.
                    it.bundle?.let { bd ->
                        it.listener.invoke(bd)
                    }
                }
        }
        // Runs after every branch, including ones that did nothing, but is skipped if a cast above
        // throws.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
