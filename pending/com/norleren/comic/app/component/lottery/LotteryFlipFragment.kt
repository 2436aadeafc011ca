/*
 * Runs a bottom-sheet lottery in which the user flips one of six coin cards. A tap on a card asks
 * the view model to flip that slot and stores the tapped view. When the view model's lottery
 * stream emits a result, the layout animates it on the stored card, and the end of that animation
 * reveals the info area. View-model messages appear as toasts, and both streams are bound to the
 * fragment's scope provider, so they stop with it.
 */
package com.norleren.comic.app.component.lottery

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.norleren.comic.app.component.lottery.widget.LotteryFlipLayout
import com.norleren.comic.app.util.ToastUtils
import com.norleren.comic.presentation.component.lottery.LotteryFlipViewModel
import com.qingmei2.rhine.base.view.bottomsheetdialogfragment.BaseBottomSheetDialogFragment
import com.uber.autodispose.AutoDispose
import comic.app.core.di.LotteryLabels
import comic.ui.view.binding.bind
import dmw.mangacat.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class LotteryFlipFragment : BaseBottomSheetDialogFragment() {

    /**
     * The lazy container inherits the parent's bindings and adds the retry-label module; the view
     * model below is resolved from this container.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(LotteryLabels.RETRY_LABEL)
    }

    override fun providerLayoutId(): Int = R.layout.lottery_flip_frag

    private val mViewModel: LotteryFlipViewModel by instance()

    private val mFlipParentView: LotteryFlipLayout? by bind(R.id.lottery_flip_parent)

    private val lottery_coin_1: TextView by bind(R.id.lottery_coin_1)
    private val lottery_coin_2: TextView by bind(R.id.lottery_coin_2)
    private val lottery_coin_3: TextView by bind(R.id.lottery_coin_3)
    private val lottery_coin_4: TextView by bind(R.id.lottery_coin_4)
    private val lottery_coin_5: TextView by bind(R.id.lottery_coin_5)
    private val lottery_coin_6: TextView by bind(R.id.lottery_coin_6)
    private val mCloseView: View? by bind(R.id.lottery_flip_dialog_close)
    private val mSubmit: View? by bind(R.id.lottery_flip_submit)
    private val mInfoView: View by bind(R.id.lottery_flip_info)
    private val mDescView: TextView by bind(R.id.lottery_flip_desc)
    private val mBannerView: ImageView by bind<ImageView>(R.id.lottery_flip_banner)

    private val pendingView = ThreadLocal<View>()

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The info area stays hidden until a flip animation finishes; the end-flip listener below
        // makes it visible.
        mInfoView.visibility = View.GONE

        // Card indexes 0 to 5 map to slots 1 to 6, so tapping the third card calls flipCoin(3);
        // any other index throws.
        mFlipParentView!!.setItemClickListener { itemView, index ->
            when (index) {
                0 -> mViewModel.flipCoin(1)
                1 -> mViewModel.flipCoin(2)
                2 -> mViewModel.flipCoin(3)
                3 -> mViewModel.flipCoin(4)
                4 -> mViewModel.flipCoin(5)
                5 -> mViewModel.flipCoin(6)
                else -> throw UnsupportedOperationException()
            }
            // The click listener and the lottery observer both run on the main thread, so this
            // thread-local holds the view that the next result reads. Delivery through observeOn
            // is posted to the main looper, so this set lands before the result even though
            // flipCoin is called first.
            pendingView.set(itemView)
        }

        mFlipParentView!!.setOnEndFlipListener { mInfoView.visibility = View.VISIBLE }

        mCloseView!!.setOnClickListener { dismiss() }

        mSubmit!!.setOnClickListener { mViewModel.submitResult() }

        // When no card has been stored, the result is shown on the first coin.
        mViewModel.lottery()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { lottery ->
                    mFlipParentView!!.prefFlipResult(lottery.index, if (pendingView.get() != null) pendingView.get() else lottery_coin_1)
                }
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe()

        mViewModel.message()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { s: String? -> ToastUtils.showToast(context, s) }
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside taps don't close the dialog, so the close button's dismiss is
        // what closes it.
        return Dialog(requireContext(), R.style.TranslucentDialog).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the stored card so that a later view doesn't pick up a view from the destroyed
        // layout.
        pendingView.remove()
    }
}
