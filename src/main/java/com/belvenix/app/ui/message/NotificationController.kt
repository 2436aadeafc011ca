/*
 * Turns an in-memory list of notification messages into the rows of an Epoxy list: one header, one
 * row per message, and at most one load-more footer. Callers change the list through addData,
 * setData, deleteData, delete and the refresh methods, and each of these except resetLoadMoreState
 * asks for a model build. buildModels then reads the list and the four flags. Row callbacks are
 * lambdas that read the listener properties only when a row fires, so a listener set after a build
 * still receives events.
 */
package com.belvenix.app.ui.message

import android.view.View
import com.airbnb.epoxy.EpoxyController
import app.model.DLMessage
import com.belvenix.app.ui.home.epoxy_models.LoadMoreEndedItemModel_
import com.belvenix.app.ui.home.epoxy_models.LoadMoreFailedItemModel_
import com.belvenix.app.ui.home.epoxy_models.LoadMoreViewItemModel_
import group.deny.app.util.ToastUtils

class NotificationController(val type: Int) : EpoxyController() {

    var expandListener: ((DLMessage) -> Unit)? = null
    var clickMessageListener: ((DLMessage) -> Unit)? = null
    var actionListener: ((DLMessage, View) -> Unit)? = null
    var readAllListener: (() -> Unit)? = null
    var messageItemVisibleChangeListener: ((DLMessage, Boolean) -> Unit)? = null

    /**
     * showReadAll is passed to the header. The three load-more flags can be true together;
     * buildModels settles on one footer as described below.
     */
    private var showReadAll = false
    private var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false
    /**
     * The order of this list is the row order, and showTime compares each message with the one
     * before it in this list.
     */
    private val totalNotifications = ArrayList<DLMessage>()

    private fun onItemVisibleChangeListener(msg: DLMessage, visible: Boolean) {
        messageItemVisibleChangeListener?.invoke(msg, visible)
    }

    override fun buildModels() {
        // If the list is empty, nothing is built, not even the header or a footer whose flag is
        // set.
        if (totalNotifications.isNotEmpty()) {
            add(
                NotificationBookHeaderModel_()
                    .id("notificationBookItem $type")
                    .type(type)
                    .showReadAll(showReadAll)
                    .readAllListener {
                        readAllListener?.invoke()
                    }
            )
            // preTime is assigned before it is read, so its starting 0 is never used.
            var preTime = 0L
            for ((position, msg) in totalNotifications.withIndex()) {
                // The first row always gets false. Every later row gets the result of
                // ToastUtils.isSameDay on the previous and current createTime, each multiplied by
                // 1000. For example, createTime 1000 becomes 1000000.
                val showTime = run {
                    if (position > 0) {
                        preTime = totalNotifications[position - 1].createTime
                        val time = msg.createTime
                        ToastUtils.isSameDay(preTime * 1000, time * 1000)
                    } else {
                        false
                    }
                }
                val book = msg.book
                // A missing book and a book whose id is 0 both fall through to the image check.
                val bookId = book?.id ?: 0
                val eventId = msg.messageId
                // The row kind is chosen in order: a non-zero book id gives a book row, otherwise
                // a non-empty image gives an active row, otherwise a plain row. Only the plain row
                // has no expand listener. Each row id is a per-kind prefix plus messageId.
                if (bookId != 0) {
                    add(
                        NotificationBookItemModel_()
                            .id("notificationBookItem $eventId")
                            .notification(msg)
                            .showTime(showTime)
                            .clickListener { item ->
                                clickMessageListener?.invoke(item)
                            }
                            .actionListener { item, view ->
                                actionListener?.invoke(item, view)
                            }
                            .expandListener { item ->
                                expandListener?.invoke(item)
                            }
                            .messageItemVisibleChangeListener { visible, item ->
                                onItemVisibleChangeListener(item, visible)
                            }
                            .changeSetDataListener { _, _ ->
                            }
                    )
                } else if (msg.image.isNotEmpty()) {
                    add(
                        NotificationActiveItemModel_()
                            .id("notificationActiveItem $eventId")
                            .notification(msg)
                            .showTime(showTime)
                            .clickListener { item ->
                                clickMessageListener?.invoke(item)
                            }
                            .actionListener { item, view ->
                                actionListener?.invoke(item, view)
                            }
                            .expandListener { item ->
                                expandListener?.invoke(item)
                            }
                            .messageItemVisibleChangeListener { visible, item ->
                                onItemVisibleChangeListener(item, visible)
                            }
                            .changeSetDataListener { _, _ ->
                            }
                    )
                } else {
                    add(
                        NotificationItemModel_()
                            .id("notificationItem $eventId")
                            .notification(msg)
                            .showTime(showTime)
                            .clickListener { item ->
                                clickMessageListener?.invoke(item)
                            }
                            .actionListener { item, view ->
                                actionListener?.invoke(item, view)
                            }
                            .messageItemVisibleChangeListener { visible, item ->
                                onItemVisibleChangeListener(item, visible)
                            }
                            .changeSetDataListener { _, _ ->
                            }
                    )
                }
            }
            // The footers take precedence in order: ended, then failed, then the plain load-more
            // row. The plain row is shown only if showLoadMore is set.
            if (showLoadMoreEnded) {
                add(
                    LoadMoreEndedItemModel_(0)
                        .id("loadMoreEndedItem")
                )
            } else if (showLoadMoreFailed) {
                add(
                    LoadMoreFailedItemModel_(0)
                        .id("loadMoreFailedItem")
                )
            } else {
                if (showLoadMore) {
                    add(
                        LoadMoreViewItemModel_(0)
                            .id("loadMoreViewItem")
                    )
                }
            }
        }
    }

    // The listeners under the setter names the notification screen calls (the JVM names differ
    // from the properties' own setters).
    @JvmName("onExpand")
    fun setExpandListener(listener: (DLMessage) -> Unit) { expandListener = listener }

    @JvmName("onClickMessage")
    fun setClickMessageListener(listener: (DLMessage) -> Unit) { clickMessageListener = listener }

    @JvmName("onAction")
    fun setActionListener(listener: (DLMessage, View) -> Unit) { actionListener = listener }

    @JvmName("onReadAll")
    fun setReadAllListener(listener: () -> Unit) { readAllListener = listener }

    @JvmName("onMessageItemVisibleChange")
    fun setMessageItemVisibleChangeListener(listener: (DLMessage, Boolean) -> Unit) {
        messageItemVisibleChangeListener = listener
    }

    /** Adds the model that a chained builder has set up. */
    private fun add(builder: NotificationModelBuilder) = add(builder.model)

    /**
     * Counts messages, not rows; the header and footer are not included.
     */
    fun getTotalItemCount() = totalNotifications.size

    /**
     * Appending clears all three footer flags before the build, so the earlier footer is hidden
     * until a show call sets a flag again.
     */
    fun addData(notifications: List<DLMessage>) {
        totalNotifications.addAll(notifications)
        resetLoadMoreState()
        requestModelBuild()
    }

    /**
     * Replaces the whole list but leaves the footer flags as they were.
     */
    fun setData(notifications: List<DLMessage>) {
        totalNotifications.clear()
        totalNotifications.addAll(notifications)
        // An empty list rebuilds too, so the rows of the previous data go.
        requestModelBuild()
    }

    /**
     * Matching messages are collected first and then removed together. For list ids [1, 2, 3] and
     * ids [2, 5], message 2 is removed and the method returns 2, the count that remains.
     */
    fun deleteData(ids: IntArray): Int {
        val idsSet = ids.toSet()
        val temp = arrayListOf<DLMessage>()
        totalNotifications.forEach {
            if (idsSet.contains(it.messageId)) {
                temp.add(it)
            }
        }
        totalNotifications.removeAll(temp)
        requestModelBuild()
        return totalNotifications.size
    }

    /**
     * Removes every message carrying this id. The build is requested even when nothing matched.
     */
    fun delete(messageId: Int) {
        totalNotifications.removeAll {
            it.messageId == messageId
        }
        requestModelBuild()
    }

    /**
     * Each show method sets only its own flag; the other flags keep their values until
     * resetLoadMoreState or addData clears them.
     */
    fun showLoadMore() {
        showLoadMore = true
        requestModelBuild()
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        requestModelBuild()
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        requestModelBuild()
    }

    /**
     * Does not request a build by itself. The change appears at the next build, for example the
     * one that addData starts right after calling this.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    /**
     * Replaces each element in place with msg.copy() and rebuilds, so every row is bound to a new
     * instance.
     */
    fun refreshAll() {
        totalNotifications.forEachIndexed { index, msg ->
            totalNotifications[index] = msg.copy()
        }
        requestModelBuild()
    }

    /**
     * 刷新某条消息
     */
    fun refresh(messageId: Int) {
        // A negative index means no message matched; in that case the list is not touched and no
        // build is requested.
        val index = ToastUtils.findIndex(totalNotifications) { it.messageId == messageId }
        if (index > -1) {
            val notification = totalNotifications[index]
            totalNotifications[index] = notification.copy()
            requestModelBuild()
        }
    }

    /**
     * 获取指定位置的消息，越界时返回null
     */
    fun getItemDate(position: Int): DLMessage? {
        // For a list of 3, positions 0 to 2 return a message, while -1 or 3 return null.
        if (position < 0 || position >= totalNotifications.size) {
            return null
        }
        return totalNotifications[position]
    }

    fun setShowReadAll(showReadAll: Boolean) {
        // A build is requested only when the value actually changes, so repeated calls with the
        // same value cost nothing.
        if (this.showReadAll != showReadAll) {
            this.showReadAll = showReadAll
            requestModelBuild()
        }
    }
}
