/*
 * Shows a recharge-success dialog listing up to two event prizes taken from a DialogRecommend that
 * is set before display. setupViews fills a count line and two prize rows from the event list, and
 * both the button and the container close the dialog. onDismiss then runs the callback given
 * through setAction.
 */
package com.belvenix.app.ui.payment.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DialogRechargeBinding
import app.model.DialogEvent
import com.bumptech.glide.Glide
import com.belvenix.app.BaseBindingDialogFragment
import com.elritix.domain.model.DialogRecommend
import dmw.mangacat.app.R
import group.deny.app.util.RichTextParser
import image.CoverImageTransform

class RechargeSuccessDialog : BaseBindingDialogFragment<DialogRechargeBinding>() {

    /**
     * Inflates through the fragment's own layoutInflater with no parent, so the inflater and
     * container arguments go unused.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRechargeBinding = DialogRechargeBinding.bind(layoutInflater.inflate(R.layout.dialog_recharge_success, null, false))

    var dialogRecommend: DialogRecommend? = null
    val disposables2 = io.reactivex.disposables.CompositeDisposable()

    /**
     * Defaults to a no-op, so dismissing without setAction runs nothing.
     */
    var onDismissCallback: (Boolean) -> Unit = {}

    /** Sets the recommendation (with its event prizes) the dialog shows. */
    fun setRecommend(recommend: DialogRecommend) {
        dialogRecommend = recommend
    }

    /** Sets what closing the dialog runs; it is told whether the dialog was confirmed. */
    fun setAction(action: (Boolean) -> Unit) {
        onDismissCallback = action
    }

    override fun setupViews() {

        isCancelable = true

        // Without a recommendation or event, the rows are left untouched and only the close
        // handlers are set.
        dialogRecommend?.event?.run {
            // Each entry is cast to DialogEvent; an entry of another type throws
            // ClassCastException here.
            val itemList = eventList.map { it as DialogEvent }
            // The description counts all prizes, though only the first two get rows.
            binding!!.descText.text = getString(R.string.recharge_success_value, itemList.size)

            // Index 0 fills the first row plus the validity-days coupon text, index 1 fills the
            // second row, and later entries are ignored.
            itemList.forEachIndexed { index, gsonEventPrize ->
                when (index) {
                    0 -> {
                        binding!!.couponText.text = getString(R.string.recharge_success_value_days, gsonEventPrize.validDay)
                        Glide.with(requireContext()).load(gsonEventPrize.img)
                            .placeholder(R.drawable.ic_mine_vouchers).error(R.drawable.ic_mine_vouchers)
                            .transition(CoverImageTransform.create()).into(binding!!.includeFirst.itemEventCover)
                        // Prize name and condition are parsed as rich text and built into styled
                        // text before being set on the row.
                        val titleParser = RichTextParser(gsonEventPrize.prizeName)
                        titleParser.parse()
                        val title = titleParser.buildText(requireContext(), 0)
                        val priceParser = RichTextParser(gsonEventPrize.prizeCondition)
                        priceParser.parse()
                        val price = priceParser.buildText(requireContext(), 0)

                        binding!!.includeFirst.apply {
                            itemEventTitle.text = title
                            itemEventPrice.text = price
                            itemEventRoot.setVisibility(View.VISIBLE)
                        }
                    }
                    1 -> {
                        Glide.with(requireContext()).load(gsonEventPrize.img)
                            .placeholder(R.drawable.ic_mine_vouchers).error(R.drawable.ic_mine_vouchers)
                            .transition(CoverImageTransform.create()).into(binding!!.includeSecond.itemEventCover)
                        val titleParser = RichTextParser(gsonEventPrize.prizeName)
                        titleParser.parse()
                        val title = titleParser.buildText(requireContext(), 0)
                        val priceParser = RichTextParser(gsonEventPrize.prizeCondition)
                        priceParser.parse()
                        val price = priceParser.buildText(requireContext(), 0)
                        binding!!.includeSecond.apply {
                            itemEventTitle.text = title
                            itemEventPrice.text = price
                            itemEventRoot.setVisibility(View.VISIBLE)
                        }
                    }
                    else -> {}
                }

            }
        }


        // Both the button and the container only dismiss; the callback runs from onDismiss.
        binding!!.positiveButton.setOnClickListener {
            dismiss()
        }
        binding!!.container.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the CompositeDisposable when the fragment is destroyed.
        disposables2.dispose()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback always receives true, whichever way the dialog was closed, including
        // cancellation.
        super.onDismiss(dialog)
        // 當對話框被關閉時調用回調函數
        onDismissCallback.invoke(true)
    }
}
