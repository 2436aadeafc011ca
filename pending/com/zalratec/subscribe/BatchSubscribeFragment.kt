/*
 * Shows a bottom dialog where the user picks how many upcoming chapters of a book to buy in one
 * batch, sees the price, and submits. onViewCreated copies the book, chapter and type arguments
 * into the view model and starts repository calls for VIP discount info and the list of batch
 * counts, which then triggers getAvailableIds. It also wires a count stream that fetches price
 * details for the first N available chapter ids. Main-thread observers on the view model's
 * subjects switch between loading and idle views, fill the grid, show errors, and report a
 * successful purchase. Each selection, whether a tap, the default choice or an activity result,
 * pushes a chapter count into mCountObserver and disables submit until the details arrive.
 */
package com.zalratec.subscribe

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.core.data.model.BatchSubscribeItem
import com.app.core.ui.di.subscribeKodeinModule
import com.app.core.ui.widget.LoadingDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qingmei2.rhine.base.view.dialogfragment.BaseDialogFragment
import com.uber.autodispose.autoDisposable

import dmw.mangacat.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import lib.app.base.common.util.SystemErrorMessage
import lib.app.base.common.util.ToastUtils
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

import elritix.io.component.widget.CheckableLinearLayout
import elritix.io.component.widget.GridSpacingItemDecoration

class BatchSubscribeFragment : BaseDialogFragment() {
    /**
     * The graph extends the parent container with the subscribe module, and the view model below
     * is resolved from it.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(subscribeKodeinModule)
    }

    override val layoutId: Int = R.layout.reader_batch_subscribe_frag2

    private val closeView: ImageView by bindView(this, R.id.batch_subscribe_close)
    private val detailView: View by bindView(this, R.id.batch_subscribe_detail)
    private val statusView: View by bindView(this, R.id.batch_subscribe_status)
    private val chapterView: TextView by bindView(this, R.id.batch_subscribe_chapter)
    private val priceView: TextView by bindView(this, R.id.batch_subscribe_price)
    private val discountPriceView: TextView by bindView(this, R.id.batch_subscribe_price_discount)
    private val balanceView: TextView by bindView(this, R.id.batch_subscribe_balance)
    private val loadingView: View by bindView(this, R.id.batch_subscribe_progress)
    private val idleView: View by bindView(this, R.id.batch_subscribe_idle)
    private val discountView: TextView by bindView(this, R.id.batch_subscribe_discount_label)
    private val subscribeView: TextView by bindView(this, R.id.batch_subscribe_submit)


    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val countAdapter: CountItemAdapter by lazy { CountItemAdapter(requireContext()) }

    /**
     * Set once the available chapter ids first arrive; selectItem uses it to decide between the
     * "preparing" toast and the "insufficient" toast.
     */
    private var discountInfoOk: Boolean = false
    var subscribeListener: OnSubscribeListener? = null
    var completeListener: OnCompleteListener? = null
    /**
     * Kept in a field so the message and result observers can close the dialog that the submit
     * click opened.
     */
    private var helper: LoadingDialog? = null
    private val viewModel: SubscribeViewModel by instance()
    private lateinit var countList: RecyclerView


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getInt returns 0 for any missing key, so an absent argument becomes id 0.
        arguments?.let {
            viewModel.bookId = it.getInt("book_id")
            viewModel.chapterId = it.getInt("chapter_id")
            viewModel.type = it.getInt("type")
        }
        countList = view.findViewById(R.id.batch_subscribe_list)
        viewModel.apply {
            // When discount info is already loaded, the cached observable is read; otherwise a
            // refresh runs, and its success sets the flag so later openings take the cached path.
            if (mDiscountInfoIsOk) {
                mUserRepository.getUserVIPInfo(mUserRepository.getSysUserId())
                    .doOnNext { mUserDiscountInfo.onNext(it) }
                    .autoDisposable(this)
                    .subscribe()
            } else {
                mUserRepository.refreshUserVIPInfo(mUserRepository.getSysUserId())
                    .doOnSuccess {
                        mUserDiscountInfo.onNext(it)
                        mDiscountInfoIsOk = true
                    }
                    .autoDisposable(this)
                    .subscribe()
            }

            // On success the counts go to the grid before getAvailableIds runs. Failures are
            // turned into a (code, desc) pair on mMessage.
            mBookRepository.getBatchSubscribeCount()
                .doOnSuccess {
                    mBatchCountList.onNext(it.data)
                    getAvailableIds()
                }
                .doOnError { mMessage.onNext(it.resolve().run { code to desc }) }
                .autoDisposable(this)
                .subscribe()

            // switchMap drops an older detail request when a new count arrives, so only the latest
            // selection's price is shown. With count 10 and 25 available ids, indices 0 to 9 are
            // sent. Inner errors go to mMessage, and onErrorComplete keeps the outer stream alive
            // for later selections. subList throws if count exceeds the list size, which is why
            // every caller checks the size first.
            mCountObserver.switchMapCompletable { count ->
                mAvailableChapterIds.value
                    .orEmpty()
                    .subList(0, count)
                    .run {
                        mBookRepository.getBatchSubscribeInfo(bookId, toIntArray())
                            .doOnSuccess { mBatchDetailInfo.onNext(it) }
                            .doOnError { mMessage.onNext(it.resolve().run { code to desc }) }
                            .ignoreElement()
                            .onErrorComplete()
                    }
            }.autoDisposable(this).subscribe()
        }

        // Start in the loading state until the counts or the details arrive.
        statusView.visibility = View.VISIBLE
        loadingView.visibility = View.VISIBLE
        idleView.visibility = View.GONE

        countList.run {
            adapter = countAdapter
            layoutManager = GridLayoutManager(requireContext(), 3)
            countAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)

            addItemDecoration(GridSpacingItemDecoration {
                this.edge = 32
                firstRowTop = 8
                bottom = 4
                spacing = 24
                rowTop = 24
            })

            addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // Tapping the item that is already selected does nothing, so no duplicate
                    // detail request is sent.
                    if (countAdapter.selectedPosition != position) {
                        selectItem(position)
                    }
                }
            })
        }

        closeView.setOnClickListener { dismiss() }
        subscribeView.setOnClickListener {
            // The loading dialog is dismissed by the subscribe-result observer, or by the message
            // observer when batchSubscribe fails.
            helper = LoadingDialog(requireContext()).also { it.show() }
            viewModel.batchSubscribe()
        }

        // Any error closes the loading dialog, shows a toast and hides the whole status area.
        viewModel.mMessage.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                helper?.dismiss()
                ToastUtils.showToast(requireContext(), SystemErrorMessage.getString(requireContext(), it.first, it.second))
                statusView.visibility = View.GONE
            }
            .autoDisposable(scopeProvider)
            .subscribe()

        // Price details end the loading state and are the only thing that enables submit again
        // after a selection.
        viewModel.mBatchDetailInfo.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                loadingView.visibility = View.GONE
                idleView.visibility = View.VISIBLE
                subscribeView.isEnabled = true
            }
            .autoDisposable(scopeProvider)
            .subscribe()

        // Default selection happens only when the grid already has data and at least 10 ids exist.
        // It checks position 0 but always requests 10 chapters, whatever that item's count is.
        viewModel.mAvailableChapterIds.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                discountInfoOk = true

                // Select the first count by default once the chapter ids are known
                if (countAdapter.data.isNotEmpty()) {
                    if ((viewModel.mAvailableChapterIds.value?.size ?: 0) >= 10) {
                        countAdapter.selectedPosition = 0
                        countAdapter.notifyDataSetChanged()
                        subscribeView.isEnabled = false
                        statusView.visibility = View.VISIBLE
                        loadingView.visibility = View.VISIBLE
                        idleView.visibility = View.GONE
                        viewModel.mCountObserver.onNext(10)
                    } else {
                        ToastUtils.showToast(requireContext(), getString(R.string.message_text_batch_subscribe_Insufficient_quantity))
                    }
                }
            }
            .autoDisposable(scopeProvider)
            .subscribe()

        // The counts list also ends the initial loading state, before any selection exists.
        viewModel.mBatchCountList.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                countAdapter.setNewData(it)
                loadingView.visibility = View.GONE
                idleView.visibility = View.VISIBLE
            }
            .autoDisposable(scopeProvider)
            .subscribe()

        // On success the purchased chapter ids go to subscribeListener and the dialog closes,
        // which also fires completeListener through onDestroyView.
        viewModel.mSubscribeResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                helper?.dismiss()
                ToastUtils.showToast(requireContext(), getString(R.string.message_text_batch_subscribe_success))
                subscribeListener?.onSubscribe(it)
                dismiss()
            }
            .autoDisposable(scopeProvider)
            .subscribe()

        // The discount label is only ever shown here, never hidden again.
        viewModel.mUserDiscountInfo.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (it.isOpen) {
                    discountView.visibility = View.VISIBLE
                    discountView.text = getString(R.string.subscribe_hint_use_discount)
                }
            }
            .autoDisposable(scopeProvider)
            .subscribe()

        // Back presses and outside taps cannot dismiss the dialog; only the close button or a
        // successful purchase can.
        isCancelable = false
    }


    class CountItemAdapter(val context: Context) : BaseQuickAdapter<BatchSubscribeItem, BaseViewHolder>(
        R.layout.reader_item_batch_subscribe_count
    ) {
        /**
         * NO_POSITION leaves every item unchecked until a selection is made.
         */
        var selectedPosition: Int = RecyclerView.NO_POSITION

        override fun convert(holder: BaseViewHolder, item: BatchSubscribeItem) {
            holder.setText(
                R.id.batch_subscribe_item_text,
                context.getString(R.string.batch_subscribe_next_chapter, item.chapterCount.toString())
            )
            // The checked state is recomputed on every bind, so the notifyDataSetChanged call
            // after a selection change repaints all items.
            holder.getView<CheckableLinearLayout>(R.id.batch_subscribe_item).isChecked =
                holder.adapterPosition == selectedPosition
            // The discount badge's visibility depends on whether the item has a positive discount.
            holder.setGone(R.id.batch_subscribe_item_discount, item.discount > 0)
                .setText(R.id.batch_subscribe_item_discount_value, item.discountValue)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 100 with RESULT_OK re-runs the current selection to fetch fresh details. A
        // NO_POSITION selection yields no item, so nothing happens.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            selectItem(countAdapter.selectedPosition)
        }
    }

    /**
     * Guards the subList in the count stream. For example, choosing 20 chapters with only 15 ids
     * shows a toast instead of requesting. Otherwise it checks the item, locks submit and pushes
     * the count.
     */
    private fun selectItem(position: Int) {
        val item = countAdapter.getItem(position)
        item?.also {
            if ((viewModel.mAvailableChapterIds.value?.size ?: 0) < it.chapterCount) {
                ToastUtils.showToast(requireContext(), getString(if (!discountInfoOk) R.string.message_text_batch_subscribe_preparing else R.string.message_text_batch_subscribe_Insufficient_quantity))
            } else {
                countAdapter.selectedPosition = position
                countAdapter.notifyDataSetChanged()
                subscribeView.isEnabled = false
                statusView.visibility = View.VISIBLE
                loadingView.visibility = View.VISIBLE
                idleView.visibility = View.GONE
                viewModel.mCountObserver.onNext(item.chapterCount)
            }
        }
    }

    /**
     * The window flags are set before the view is built, so the dialog opens at the bottom edge at
     * full width.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(STYLE_NO_TITLE)
        dialog?.window?.attributes?.gravity = Gravity.BOTTOM
        dialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Runs on every view teardown, after a purchase or a close alike, so the listener cannot tell
     * which one happened.
     */
    override fun onDestroyView() {
        completeListener?.onSuccess()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Full width, content height, and a transparent window background so only the layout's own
        // background shows.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        //去掉默认背景
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0x00000000))
    }

    /**
     * Receives the chapter ids from mSubscribeResult after a successful batch purchase.
     */
    interface OnSubscribeListener {
        fun onSubscribe(chapterIds: IntArray)
    }

    interface OnCompleteListener {
        fun onSuccess()
    }

    companion object {
    }
}
