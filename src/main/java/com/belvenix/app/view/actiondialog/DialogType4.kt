/*
 * Shows a popup with a title and a vertical list of recommended books taken from an ActionDetail.
 * Tapping a book opens the reader on that book, records a click event and closes the popup, while
 * the bottom button only closes it. initView must run before bindListeners and bindData because
 * both use the lateinit binding. bindData fills the list through the nested adapter and records a
 * show event.
 */
package com.belvenix.app.view.actiondialog

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.belvenix.app.ActionDialogInfo
import com.belvenix.app.ActionDialogListener
import com.belvenix.app.view.actiondialog.TypedActionDialog as ActionDialog
import com.belvenix.app.ui.reader.ReaderActivity

import dmw.mangacat.app.R

import group.deny.app.analytics.SensorsAnalytics

import od.DialogUserActionType4Binding

import pc.BookInfo

import com.bumptech.glide.Glide as GlideApp

import wc.ActionDetail

class DialogType4(context: FragmentActivity) : ActionDialog(context) {
    /**
     * Gets the id of each book passed to bindData. It is only ever appended to, so calling
     * bindData twice holds each id twice.
     */
    val bookIds: MutableList<Int> = ArrayList()

    private lateinit var mBinding: DialogUserActionType4Binding
    override fun setDialogInfo(item: ActionDialogInfo) {
        this.dialogInfo = item
    }

    override fun initView() {
        // Inflated with a null parent, so the binding exists here before bindListeners or bindData
        // can use it.
        mBinding = DialogUserActionType4Binding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_user_action_type4, null, false))
        this.setRootView(mBinding.root)
    }

    override fun bindListeners() {
        mBinding.button.setOnClickListener {
            this.dismiss()
        }
    }

    override fun setListener(l: ActionDialogListener) {
        this.listener = l
    }

    override fun bindData(item: ActionDetail) {
        this.detail = item
        mBinding.title.text = item.title
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mBinding.recyclerView.layoutManager = linearLayoutManager
        val detailAdapter = ExitDialogUserActionPopActionDetailAdapter()
        // The listener reads detailAdapter only when an item is tapped, and by then the adapter
        // has been filled and attached.
        mBinding.recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // getItemId is overridden below to return the book's id, so tapping position 2
                // opens the third book's id rather than the number 2.
                ReaderActivity.start(context, detailAdapter.getItemId(position).toInt(), source = "popup")
                SensorsAnalytics.trackPopupClick(
                    item.id.toString(),
                    "1",
                    item.reportName,
                    item.reportGroup,
                    item.reportPlan
                )
                dismiss()
            }
        })
        detailAdapter.setNewData(item.books)
        mBinding.recyclerView.adapter = detailAdapter
        item.books.forEach {
            bookIds.add(it.id)
        }
        // Sent on every bindData call with the same arguments, including the "1", as the click
        // event.
        SensorsAnalytics.trackPopupShow(
            item.id.toString(),
            "1",
            item.reportName,
            item.reportGroup,
            item.reportPlan
        )
    }

    internal class ExitDialogUserActionPopActionDetailAdapter :
        BaseQuickAdapter<BookInfo, BaseViewHolder>(R.layout.dialog_recommend_grid_lite) {

        /**
         * Throws if a book's cover is null. Otherwise the placeholder shows while the image loads
         * and the default cover shows if loading fails.
         */
        override fun convert(helper: BaseViewHolder, book: BookInfo) {
            val context = helper.itemView.context
            GlideApp.with(context)
                .load(book.cover!!.vert)
                .apply(
                    RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                        .error(R.drawable.default_cover)
                )
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .into(helper.getView<View>(R.id.dialog_item_book_cover) as ImageView)
            helper
                .setText(R.id.dialog_item_book_name, book.name)
                .setText(R.id.dialog_item_book_category, book.className)
        }

        override fun getItemId(position: Int): Long {
            // Turns the book's integer id into the Long item id that the click handler converts
            // back to an Int.
            return getItem(position)!!.id.toLong()
        }
    }
}
