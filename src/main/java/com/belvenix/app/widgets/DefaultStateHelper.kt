/*
 * Drives an optional StatusLayout: switches it between content, loading, empty and error views and
 * fills those state views with text, images, a retry handler or a recommendation list. Every call
 * goes through a nullable reference, so with no layout each method does nothing. After
 * attachLifecycle, ON_DESTROY unregisters the helper and drops the layout.
 */
package com.belvenix.app.widgets

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

import dmw.mangacat.app.R

import group.deny.app.widgets.StatusLayout

class DefaultStateHelper(var statusLayout: StatusLayout?) : LifecycleEventObserver {

    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Leaves statusLayout null; since it is a public var it can be assigned later.
     */
    constructor() : this(null)

    fun showContent() {
        statusLayout?.switchState(StatusLayout.State.CONTENT, false)
    }

    fun showLoading() {
        statusLayout?.showLoading()
    }

    fun showEmpty() {
        statusLayout?.switchState(StatusLayout.State.EMPTY, false)
    }

    fun showError() {
        statusLayout?.switchState(StatusLayout.State.ERROR, false)
    }

    /**
     * Keeps the owner so the destroy handler can remove this observer from that same lifecycle.
     */
    fun attachLifecycle(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        this.lifecycleOwner?.lifecycle?.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Afterwards statusLayout is null, so every show method is a no-op until it is set
            // again; other events are ignored.
            Lifecycle.Event.ON_DESTROY -> {
                this.lifecycleOwner?.lifecycle?.removeObserver(this)
                statusLayout = null
            }
            else -> {
            }
        }
    }

    /**
     * Only fills the EMPTY state's text and image; the state is not switched, so pair it with
     * showEmpty.
     */
    fun showEmptyWithImage(@DrawableRes imageResId: Int, desc: String?) {
        statusLayout?.apply {
            findStateView(StatusLayout.State.EMPTY, R.id.state_empty_desc).let {
                it as TextView
                it.text = desc
            }
            findStateView(StatusLayout.State.EMPTY, R.id.state_empty_image).let {
                it as ImageView
                it.setImageResource(imageResId)
            }
        }
    }

    /**
     * Fills the EMPTY_RECOMMEND view and wires its RecyclerView with the caller's manager and
     * adapter, without switching state; the image is always the fixed img_list_empty_state
     * drawable.
     */
    fun showEmptyRecommend(desc: String?, recommendTitle: String, manager: GridLayoutManager?, adapter: BaseQuickAdapter<*, *>, listener: OnItemClickListener?, onScrollListener: RecyclerView.OnScrollListener?) {
        statusLayout?.apply {
            findStateView(StatusLayout.State.EMPTY_RECOMMEND, R.id.state_empty_desc).let {
                it as TextView
                it.text = desc
            }
            findStateView(StatusLayout.State.EMPTY_RECOMMEND, R.id.state_empty_recommend_title).let {
                it as TextView
                it.text = recommendTitle
            }
            findStateView(StatusLayout.State.EMPTY_RECOMMEND, R.id.state_empty_recommend).let {
                it as RecyclerView
                it.isNestedScrollingEnabled = false
                it.layoutManager = manager
                it.adapter = adapter
                // Listeners are added rather than replaced, so repeated calls stack more scroll
                // and touch listeners on the same list.
                onScrollListener?.let(it::addOnScrollListener)
                findStateView(StatusLayout.State.EMPTY_RECOMMEND, R.id.state_empty_image).let {
                    it as ImageView
                    it.setImageResource(R.drawable.img_list_empty_state)
                }
                listener?.let(it::addOnItemTouchListener)
            }
        }
    }

    fun showErrorWithRetry(desc: String?, l: View.OnClickListener?) {
        statusLayout?.apply {
            findStateView(StatusLayout.State.ERROR, R.id.state_error_desc).let {
                it as TextView
                it.text = desc
            }
            findStateView(StatusLayout.State.ERROR, R.id.state_error_image).let {
                it as ImageView
                it.setImageResource(R.drawable.img_error_state)
            }
            findStateView(StatusLayout.State.ERROR, R.id.state_error_retry).let {
                it as TextView
                it.setOnClickListener(l)
            }
        }
    }

    /**
     * Updates only the error text; ?.run skips a null view rather than casting it.
     */
    fun showErrorDesc(desc: String?) {
        statusLayout?.findStateView(StatusLayout.State.ERROR, R.id.state_error_desc)
            ?.run {
                this as TextView
                text = desc
            }
    }


}
