/*
 * Lets the user pick a reward amount and a multiplier for a book, shows the coin and bean
 * balances, and sends the total to ReWardViewModel. onViewCreated passes the book id, requests the
 * balance, then wires the click handlers and two result streams. Every change of amount, count or
 * balance goes through updateRewardState, which recomputes totalCost and picks the action label.
 * Both streams go through AutoDispose with scopeProvider, so they are disposed when that scope
 * ends.
 */
package com.norleren.comic.app.view

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.norleren.comic.app.widget.GridFlowLayout
import com.norleren.comic.domain.model.Book
import com.norleren.comic.module.rewardKodeinModule
import com.norleren.comic.presentation.component.novelbetail.ReWardViewModel
import com.norleren.comic.presentation.state.PageState
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qingmei2.rhine.base.view.dialogfragment.BaseDialogFragment
import com.uber.autodispose.AutoDispose
import dmw.mangacat.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import k.d.d.a.g.c.x1
import l.a.b.b.g.j_2
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import t.a.i0.j.c

class RewardDialog : BaseDialogFragment() {

    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(rewardKodeinModule)
    }

    /**
     * Read only in onViewCreated, so it has to be assigned before then; when it is null no book id
     * reaches the view model and the cover and subject are left as the layout has them.
     */
    var bookDetail: Book? = null
    val mCover: ImageView by c.i(this, R.id.reward_book_cover)
    val mSubject: TextView by c.i(this, R.id.reward_subject)
    val mValueView: GridFlowLayout by c.i(this, R.id.reward_value)
    val mProgressBar: ContentLoadingProgressBar by c.i(this, R.id.reward_progress)
    val mCoinValues: TextView by c.i(this, R.id.detail_reward_Balance_text)
    val mBeansValues: TextView by c.i(this, R.id.detail_reward_beans_text)
    val mGuzhang: View by c.i(this, R.id.line_guzhang)
    val mXianhua: View by c.i(this, R.id.line_xianhua)
    val mDanggao: View by c.i(this, R.id.line_danggao)
    val mWeng: View by c.i(this, R.id.line_weng)
    val mBaobao: View by c.i(this, R.id.line_baobao)
    val mHuangguan: View by c.i(this, R.id.line_huangguan)
    val rewardAction: View by c.i(this, R.id.reward_action)
    val rewardActionText: TextView by c.i(this, R.id.reward_action_text)
    val constValuesText: TextView by c.i(this, R.id.tv_cost_values)
    val constValuesunit: TextView by c.i(this, R.id.tv_cost_values_unit)
    /**
     * Price of one unit, replaced by a presetAmounts entry on each grid click; it starts at 100,
     * the same value as the first preset.
     */
    var unitPrice = 100
    var balance = 0
    var beans = 0
    /**
     * Holds unitPrice * count as of the last updateRewardState call; the reward click computes
     * count * unitPrice again rather than reading this field.
     */
    var totalCost = 0

    /**
     * Indexed by the position that the GridFlowLayout click listener passes, so that position has
     * to fall within 0 to 5.
     */
    val presetAmounts = intArrayOf(100, 200, 300, 5000, 10000, 20000)

    val mViewModel: ReWardViewModel by instance()

    override val layoutId = R.layout.dialog_reward
    val mAddAction: View by c.i(this, R.id.add_num)
    val mCountText: TextView by c.i(this, R.id.action_num_text)
    val mDelAction: View by c.i(this, R.id.del_action)

    /**
     * Multiplier for unitPrice; it starts at 1 and the delete handler never lets it drop below 1.
     */
    var count = 1

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(context!!, R.style.BottomSheet)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bookDetail?.let {
            mViewModel.bookId = it.id
        }

        mViewModel.loadBalance()

        mCountText.text = "$count"

        mValueView.setItemClickListener {
            unitPrice = presetAmounts[it]
            updateRewardState()
        }

        bookDetail?.let {
            val url = it.cover?.url ?: ""
            val requestBuilder = x1.c2(requireContext())
                .load(url)
                .apply(RequestOptions().placeholder(R.drawable.default_cover_ing).error(R.drawable.default_cover))
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade())
            requestBuilder.into(mCover)

            mSubject.text = getString(R.string.reward_hint_format)
        }

        rewardAction.setOnClickListener {
            val dialog: Fragment? = childFragmentManager?.findFragmentByTag(RewardDialog::class.java.name)
            if (dialog != null) {
                (dialog as DialogFragment).isCancelable = true
                dialog.dismissAllowingStateLoss()
            }

            // Sends the total in the same units as the balances, e.g. two add taps (count 3) with
            // the 200 preset sends 600.
            mViewModel.reward(count * unitPrice)
        }
        // The initial zeros stay on screen until resultBalance delivers real values.
        mCoinValues.text = "$balance"
        mBeansValues.text = "$beans"
        mViewModel
            .result()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Any result, success or error, makes the amount grid visible and enabled again
                // and hides the progress bar; COMPLETE then closes the dialog and ERROR shows its
                // message.
                mValueView.visibility = View.VISIBLE
                mProgressBar.visibility = View.INVISIBLE
                mValueView.isEnabled = true
                if (it is PageState.COMPLETE) {
                    dismiss()
                } else if (it is PageState.ERROR) {
                    showMessage(it.message)
                }
            }
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe()

        mViewModel
            .resultBalance()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // A new balance can change whether totalCost is affordable, so the label is
                // recomputed right after the two balance fields are stored.
                balance = it.coin
                beans = it.beans
                mCoinValues.text = "$balance"
                mBeansValues.text = "$beans"
                updateRewardState()
            }
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe()

        mAddAction.setOnClickListener {
            count++
            mCountText.text = "$count"
            updateRewardState()
        }

        mDelAction.setOnClickListener {
            // Keeps count at a minimum of 1; a tap at 1 does nothing, not even a refresh.
            if (count > 1) {
                count--
                mCountText.text = "$count"
                updateRewardState()
            }
        }

        // Sets the label and cost text for the defaults, 100 * 1 = 100, before any click or
        // balance result arrives.
        updateRewardState()
    }

    fun updateRewardState() {
        totalCost = unitPrice * count

        // Coins and beans count together: with balance 50, beans 60 and a cost of 100 the reward
        // label shows (110 ≥ 100), while with 30 and 60 the pay label shows (90 < 100).
        if (balance + beans >= totalCost) {
            rewardActionText.text = getText(R.string.detail_reward_action_text)
        } else {
            rewardActionText.text = getText(R.string.detail_reward_dialog_pay_action)
        }
        constValuesText.text = "$totalCost"
    }

    fun showMessage(message: String) {
        j_2.s0(context, message)
    }
}
