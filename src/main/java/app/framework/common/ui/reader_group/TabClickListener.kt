/*
 * Routes a click to one of many actions chosen by actionType, with owner and payload cast to the
 * types that action expects. A wrong pairing of actionType, owner and payload fails with a
 * ClassCastException at click time, not when the listener is built. Most branches act first and
 * then report the click through SensorsDataAutoTrackHelper.trackViewOnClick; branch 19 and the
 * fallback branch do not report it.
 */
package app.framework.common.ui.reader_group

import android.view.View
import app.binding.PaymentBinding
import com.belvenix.app.ui.bookdetail.BookInfringementReportDialog
import com.belvenix.app.ui.genre.more.BookGenreListItem
import com.belvenix.app.ui.home.epoxy_models.BookLikeItem
import com.belvenix.app.ui.home.more.BookMoreListItem
import com.belvenix.app.ui.home.tag.TagListItem
import com.belvenix.app.ui.language.dialog.LanguageAdapter
import com.belvenix.app.ui.language.dialog.LanguageViewHolder
import com.belvenix.app.ui.login.LoginActivity
import com.belvenix.app.ui.ranking.epoxy_models.BookRankingItem
import app.framework.common.ui.reader_group.ReaderViewModel
import com.belvenix.app.ui.rewards.dialog.CheckInSuccessDialog
import com.belvenix.app.ui.rewards.domain.AdsItem
import com.belvenix.app.ui.rewards.epoxy.MissionAdsGroupItem
import com.belvenix.app.ui.search.hint.SearchHintFragment
import com.belvenix.app.ui.search.hint.SearchHintViewModel
import com.belvenix.app.ui.search.result.SearchResultItem
import com.belvenix.app.widgets.swipedismiss.SwipeDismissLayout
import com.linecorp.linesdk.widget.LoginButton
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dmw.mangacat.app.R
import guard.Guard
import io.reactivex.Completable
import kotlin.jvm.internal.Ref
import app.model.Book
import app.model.DialogRecommendBanner
import app.model.PromptMessage
import app.model.TortBookInfo
import app.navigation.DeepLinkHandler
import per.goweii.anylayer.Align
import per.goweii.anylayer.DialogLayer
import scheduler.AppSchedulers
import app.task.DispatchRunnable
import tooltip.Tooltips

/**
 * owner and payload are untyped; their meaning depends entirely on actionType, as each branch
 * below shows.
 */
class TabClickListener(
    val actionType: Int,
    val owner: Any?,
    val payload: Any?
) : View.OnClickListener {
    override fun onClick(it: View) {
        when (actionType) {
            // Shows a tooltip holding the prompt text above the limitTime view. Because
            // clickedDismiss is false, a click inside the tooltip does not close it.
            0 -> {
                val fragment = owner as WelvaNoFragment
                val bookFreeInfo = payload as PromptMessage
                val bookFreeTooltipText = bookFreeInfo.prompt
                val binding = fragment.binding!!
                val target = binding.limitTime as View
                Tooltips.builder(target.context)
                    .contentView(null)
                    .target(target)
                    .direction(Align.Direction.VERTICAL)
                    .alignHorizontal(Align.Horizontal.CENTER)
                    .alignVertical(Align.Vertical.ABOVE)
                    .clickedDismiss(false)
                    .layoutRes(R.layout.layout_reader_popup_limit_tooltip)
                    .animStyle(DialogLayer.AnimStyle.ALPHA)
                    .withBinder(TooltipTextBinder(bookFreeTooltipText))
                    .show()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // Pushes the IntArray of chapter ids onto the view model's actionSubject; the cast
            // below needs the fragment's viewModel to be a ReaderViewModel.
            1 -> {
                val fragment = owner as WelvaNoFragment
                val canClickChapterIds = payload as IntArray

                val viewModel: ReaderViewModel =
                    fragment.viewModel as ReaderViewModel
                viewModel.actionSubject.onNext(canClickChapterIds)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            2 -> {
                val flItemClick = owner as (tag: String) -> Unit
                val tag = payload as String
                flItemClick.invoke(tag)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // The page shows its loading state before the refresh callback runs.
            3 -> {
                val mBinding = owner as PaymentBinding
                val paymentRefresh = payload as () -> Unit

                mBinding.pageState.showLoading()
                paymentRefresh.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            4 -> {
                val errorClick = owner as (tag: Any?) -> Unit

                // payload is passed as is, so the callback also receives null.
                errorClick.invoke(payload)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            5 -> {
                val mBook = owner as Ref.ObjectRef<Book>
                val authorClick = payload as () -> Unit

                // The author callback runs only when the book's userId is positive. The book is
                // read from the ObjectRef at click time, so the last book assigned to it is used.
                if (mBook.element.userId > 0) {
                    authorClick.invoke()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            6 -> {//view all

                val viewAllClick = owner as (intro: String) -> Unit
                val mBook = payload as Ref.ObjectRef<Book>

                // Passes the intro of the book held in the ObjectRef at click time.
                viewAllClick.invoke(mBook.element.intro)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            7 -> {
                val dialog = owner as BookInfringementReportDialog
                val tort = payload as TortBookInfo
                val secondaryListener = dialog.secondaryListener
                // With no secondary listener set, the click is only tracked.
                if (secondaryListener != null) {
                    secondaryListener.invoke(tort.url)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            8 -> {
                val fragment = owner as BookGenreListItem
                val bookLike = payload as String
                // Branches 8, 9, 11 and 17 pass the payload string and the item book's sectionId
                // as a string; branches 10 and 13 pass only the payload. In every one of these a
                // null callback skips the call.
                fragment.flItemClick?.invoke(bookLike, fragment.book.sectionId.toString())
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            9 -> {
                val fragment = owner as BookLikeItem
                val bookLike = payload as String
                fragment.tagListener?.invoke(bookLike, fragment.book.sectionId.toString())
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            10 -> {
                val fragment = owner as BookMoreListItem
                val trending = payload as String
                fragment.mFlItemClick?.invoke(trending)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            11 -> {
                val fragment = owner as TagListItem
                val tag = payload as String
                fragment.flItemClick?.invoke(tag, fragment.book.sectionId.toString())
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            12 -> {
                val adapter = owner as LanguageAdapter
                val holder = payload as LanguageViewHolder
                // The holder's bindingAdapterPosition is read at click time, not when the listener
                // was attached.
                adapter.listener(holder.bindingAdapterPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            13 -> {
                val fragment = owner as BookRankingItem
                val it1 = payload as String
                fragment.mFlItemClick?.invoke(it1)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            14 -> {
                val dialog = owner as CheckInSuccessDialog
                val recommend = payload as DialogRecommendBanner
                // The third argument to openUrl is the source label for this popup.
                if (!DeepLinkHandler().openUrl(
                        dialog.requireContext(),
                        recommend.url,
                        "checkin_popup "
                    )
                ) {
                    // The login screen opens only when openUrl returns false; the dialog is
                    // dismissed in both cases.
                    LoginActivity.start(dialog.requireContext())
                }
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            15 -> {
                val payloadItem = payload as MissionAdsGroupItem
                // owner is the nullable ad; a null ad skips the callback but still tracks the
                // click.
                val ad = owner as AdsItem?
                if (ad != null) {
                    payloadItem.adClickedListener?.invoke(ad)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            16 -> {
                val fragment = owner as SearchHintFragment
                val value = payload as String
                val viewModel: SearchHintViewModel = fragment.viewModel
                // The runnable runs on the io scheduler. The subscription is not stored, so
                // nothing here can cancel it.
                Completable.fromRunnable(DelegatingRunnable(4, viewModel, value))
                    .subscribeOn(AppSchedulers.io)
                    .subscribe()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            17 -> {
                val fragment = owner as SearchResultItem
                val bookId = payload as String
                fragment.flItemClick?.invoke(
                    bookId,
                    fragment.book.sectionId.toString()
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            18 -> {
                val listener = owner as TabClickListener
                val swipeView = payload as SwipeDismissLayout
                // Runs the wrapped listener first, then stops any running animation on the content
                // view before posting the DispatchRunnable.
                listener.onClick(it)
                val contentView = swipeView.contentView
                contentView.animate().cancel()
                swipeView.contentView.post(DispatchRunnable(swipeView, 24));
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            19 -> {
                val guard = owner as Guard
                val listener = payload as View.OnClickListener
                // The guard is released only after the wrapped listener returns.
                listener.onClick(it)
                guard.release(1)
            }
            else -> {
                // Any actionType not matched above lands here and hands button, listener and view
                // to LoginButton.f.
                val button = (owner as LoginButton)
                val listener = payload as View.OnClickListener

                LoginButton.f(button, listener, it)
            }
        }
    }
}
