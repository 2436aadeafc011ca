/*
 * Gives one View.OnClickListener class to many unrelated click targets. The creator passes a
 * target object and an integer index, and onClick casts the target to the type that index stands
 * for, then runs that type's action. Most branches call the target's optional listener with fields
 * read from the target and then report the click to SensorsDataAutoTrackHelper.trackViewOnClick.
 * The only state is the target and index fixed at construction, and the caller must pair each
 * index with a target of the matching type.
 */
package app.framework.common.ui.reader_group.dialog

import android.text.method.PasswordTransformationMethod
import android.view.View
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentBanner
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentChannelDialogItem
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentSkuDialogItem
import com.facebook.internal.WebDialog
import com.google.android.material.datepicker.r_2
import com.google.android.material.textfield.c_2
import com.google.android.material.textfield.j_2
import com.google.android.material.textfield.u_2
import com.belvenix.app.ui.bookdetail.epoxy_models.DetailCatalogItem
import com.belvenix.app.ui.bookdetail.epoxy_models.DetailCommentTitleItem
import com.belvenix.app.ui.bookdetail.epoxy_models.DetailCopyRightItem
import com.belvenix.app.ui.bookdetail.epoxy_models.DetailRecommendBookItem
import com.belvenix.app.ui.bookdetail.epoxy_models.DetailTagItem
import com.belvenix.app.ui.comment.dialog.epoxy_models.CommentHeaderItem
import com.belvenix.app.ui.dialog.NormalRulesDialog
import com.belvenix.app.ui.genre.epoxy_models.GenreItem
import com.belvenix.app.ui.genre.epoxy_models.GenreTopItem
import com.belvenix.app.ui.genre.more.BookGenreListItem
import com.belvenix.app.ui.home.epoxy_models.BookChannelFreeItem
import com.belvenix.app.ui.home.epoxy_models.BookGridItem
import com.belvenix.app.ui.home.epoxy_models.BookGridSmallItem
import com.belvenix.app.ui.home.epoxy_models.BookLikeItem
import com.belvenix.app.ui.home.epoxy_models.BookListItem
import com.belvenix.app.ui.home.epoxy_models.BookListLiteItem
import com.belvenix.app.ui.home.epoxy_models.BookListSmallItem
import com.belvenix.app.ui.home.epoxy_models.BookRankingItem
import com.belvenix.app.ui.home.epoxy_models.BookRankingSmallItem
import com.belvenix.app.ui.home.epoxy_models.BookTopTagItem
import com.belvenix.app.widgets.bottomnavigation.LottieBottomNav
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/** Shared click handler; [index] selects which action runs on [target]. */
class ItemClickListener(val target: Any, index: Int): View.OnClickListener {
    /**
     * Values 0 through 28 each select their own branch; any other value, negative or above 28,
     * falls to the BookTopTagItem branch.
     */
    val index: Int = index

    /**
     * Each branch casts with as, so a target whose type does not match its index throws
     * ClassCastException on click. Where a branch uses listener?.invoke, the tracking call after
     * it still runs when listener is null.
     */
    override fun onClick(v: View?) {
        when(index) {
            // Index 0 is what ViewAllDialog passes for its close button, so this branch closes
            // that dialog.
            0-> (target as ViewAllDialog).apply {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            // Branches 1 to 3 hand the item's own data to its listener: act, paymentChannel or
            // position respectively.
            1 -> (target as ReaderPaymentBanner).apply {
                listener?.invoke(act)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> (target as ReaderPaymentChannelDialogItem).apply {
                listener?.invoke(paymentChannel)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            3 -> (target as ReaderPaymentSkuDialogItem).apply {
                listener?.invoke(position)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // Delegates the whole click to LottieBottomNav.onItemClick with the clicked view.
            // Here, and in branches 6 to 9, onClick itself makes no tracking call.
            4 -> LottieBottomNav.onItemClick(target as LottieBottomNav, v)
            5 -> (target as WebDialog).apply {
                cancel()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // Runs five steps in this order: set X.isEnabled, toggle P, flip E, then call G with P
            // and call F.
            6 -> (target as r_2).apply {
                X.isEnabled = C().k0()
                P.toggle()
                // A value of 1 becomes 0, and any other value, 0 included, becomes 1.
                E = if (E == 1) 0 else 1
                G(P)
                F()
            }
            7 -> (target as c_2).apply {
                // Does nothing when i is null; otherwise it clears the text, if there is any, and
                // then calls q.
                i?.let {
                    it.text?.clear()
                    q()
                }
            }
            8 -> (target as j_2).apply {
                u()
            }
            9 -> (target as u_2).apply {
                f?.let {
                    // The caret position is read before the transformation is swapped and restored
                    // afterwards, because swapping a TextView's transformation method re-sets its
                    // text.
                    val selection = it.selectionEnd
                    // A PasswordTransformationMethod means the text is masked, so removing it
                    // shows the text and any other state masks it.
                    if (f?.transformationMethod is PasswordTransformationMethod) {
                        f.transformationMethod = null
                    } else {
                        f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when there is no selection, and restoring is skipped in
                    // that case.
                    if (selection >= 0) {
                        f.setSelection(selection)
                    }
                    q()
                }
            }
            10 -> (target as DetailCatalogItem).apply {
                listener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            11 -> (target as DetailCommentTitleItem).apply {
                listener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            12 -> (target as DetailCopyRightItem).apply {
                listenerReport?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            13 -> (target as DetailRecommendBookItem).apply {
                // Branches 13, 27 and 28 pass book, recommend and sensorData without a posId.
                // Branch 23 passes only book and sensorData, and the else branch passes only book
                // and recommend.
                listener?.invoke(book, recommend, sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            14 -> (target as DetailTagItem).apply {
                listener?.invoke(tagText)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            15 -> (target as CommentHeaderItem).apply {
                // The listener receives the fixed value 4 rather than data read from the item.
                listener?.onClick(4)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            16 -> (target as NormalRulesDialog).apply {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            17 -> (target as GenreItem).apply {
                listener?.invoke(genre)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            18 -> (target as GenreTopItem).apply {
                listener?.invoke(group, realPos)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            19 -> (target as BookGenreListItem).apply {
                listener?.invoke(book)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            20 -> (target as BookChannelFreeItem).apply {
                // recommend.posId is evaluated only when listener is non-null, because a safe
                // call skips its arguments. recommend must be non-null only in that case.
                listener?.invoke(book, recommend, recommend.posId, sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            21 -> (target as BookGridItem).apply {
                // Branches 21, 22 and 24 to 26 pass the same four arguments as branch 20, with the
                // same null rule for recommend.
                listener?.invoke(book, recommend, recommend.posId, sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            22 -> (target as BookGridSmallItem).apply {
                listener?.invoke(book, recommend, recommend.posId, sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            23 -> (target as BookLikeItem).apply {
                listener?.invoke(book, sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            24 -> (target as BookListItem).apply {
                listener?.invoke(book, recommend, recommend.posId, sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            25 -> (target as BookListLiteItem).apply {
                listener?.invoke(book, recommend, recommend.posId, sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            26 -> (target as BookListSmallItem).apply {
                listener?.invoke(book, recommend, recommend.posId, sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            27 -> (target as BookRankingItem).apply {
                listener?.invoke(book, recommend, sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            28 -> (target as BookRankingSmallItem).apply {
                listener?.invoke(book, recommend, sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> (target as BookTopTagItem).apply {
                listener?.invoke(book, recommend)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

        }
    }
}
