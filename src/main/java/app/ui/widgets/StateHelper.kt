/*
 * Switches a nullable StatusLayout between loading, content, empty, empty-recommend and error
 * views, and fills those views' text, images, retry listener and recommend list. setState is
 * always called with false, and the fill methods never change state, so a caller fills a view and
 * then switches to it. Binding to a LifecycleOwner makes the helper drop its layout at ON_DESTROY,
 * after which every show or fill call does nothing. Most members are aliases that forward to a few
 * core methods.
 */
package app.ui.widgets

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import dmw.mangacat.app.R
import group.deny.app.widgets.StatusLayout
import android.view.View

class StateHelper(var statusLayout: StatusLayout?) : LifecycleEventObserver {


    /**
     * Null until a bind call; if the observer was registered some other way, ON_DESTROY still
     * clears statusLayout but removes nothing.
     */
    var lifecycleOwner: LifecycleOwner? = null


    fun showContent() {
        statusLayout?.setState(StatusLayout.State.CONTENT, false)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Every other event is ignored, and the observer is removed from lifecycleOwner rather
        // than from source.
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycleOwner?.lifecycle?.removeObserver(this)
            statusLayout = null
        }
    }

    fun showEmpty() {
        statusLayout?.setState(StatusLayout.State.EMPTY, false)
    }

    fun showError() {
        statusLayout?.setState(StatusLayout.State.ERROR, false)
    }

    fun hideStatus() {
        statusLayout?.hide()
    }

    /**
     * Registers as an observer on owner's lifecycle and keeps owner so onStateChanged() can unregister it at
     * ON_DESTROY.
     */
    fun bindLifecycle(owner: LifecycleOwner) {
        // apply returns owner itself; a second bind replaces the stored owner and leaves the first
        // owner's registration in place.
        lifecycleOwner = owner.apply {
            lifecycle.addObserver(this@StateHelper)
        }
    }

    /**
     * Fills the EMPTY views only; showEmpty() is still needed to display them.
     */
    fun showEmptyWithImage(imageRes: Int, text: String) {
        statusLayout?.apply {
            (getStateView(StatusLayout.State.EMPTY, R.id.state_empty_desc) as TextView).text = text
            (getStateView(StatusLayout.State.EMPTY, R.id.state_empty_image) as ImageView).setImageResource(imageRes)
        }
    }

    /**
     * Remember what the previous showEmptyRecommend call added, so the next call can remove it
     * before adding its own and the list keeps one decoration and one listener.
     */
    private var addedRecommendDecoration: ItemDecoration? = null
    private var addedRecommendListener: OnItemClickListener? = null

    /**
     * Wires the recommend list inside EMPTY_RECOMMEND without switching state. Each call replaces
     * the recommendDecoration and recommendListener added by the previous call.
     */
    fun showEmptyRecommend(desc: String, recommendTitle: String, layoutManager: GridLayoutManager, adapter: BaseQuickAdapter<*, *>, recommendListener: OnItemClickListener, recommendDecoration: ItemDecoration?) {
        statusLayout?.apply {
            val emptyRecommendView = StatusLayout.State.EMPTY_RECOMMEND
            (getStateView(emptyRecommendView, R.id.state_empty_desc) as TextView).text = desc
            (getStateView(emptyRecommendView, R.id.state_empty_recommend_title) as TextView).text = recommendTitle
            val emptyList = getStateView(emptyRecommendView, R.id.state_empty_recommend) as RecyclerView
            emptyList.isNestedScrollingEnabled = false
            emptyList.layoutManager = layoutManager
            emptyList.adapter = adapter
            // A null recommendDecoration removes the old decoration, adds none and clears the
            // record.
            addedRecommendDecoration?.let { emptyList.removeItemDecoration(it) }
            recommendDecoration?.let { emptyList.addItemDecoration(it) }
            addedRecommendDecoration = recommendDecoration
            (getStateView(emptyRecommendView, R.id.state_empty_image) as ImageView).setImageResource(R.drawable.img_list_empty_state)
            addedRecommendListener?.let { emptyList.removeOnItemTouchListener(it) }
            emptyList.addOnItemTouchListener(recommendListener)
            addedRecommendListener = recommendListener
        }
    }

     fun showRetryError(desc: String, retryClickListener: View.OnClickListener) {
        showErrorWithRetry(desc, retryClickListener)
    }

    /**
     * The image is fixed to img_error_state, and the retry listener replaces any earlier one on
     * that view; the state is not switched.
     */
    fun showErrorWithRetry(desc: String, retryClickListener: View.OnClickListener) {
        statusLayout?.apply {
            (getStateView(StatusLayout.State.ERROR, R.id.state_error_desc) as TextView).text = desc
            (getStateView(StatusLayout.State.ERROR, R.id.state_error_image) as ImageView).setImageResource(R.drawable.img_error_state)
            (getStateView(StatusLayout.State.ERROR, R.id.state_error_retry) as TextView).setOnClickListener(retryClickListener)
        }
    }

    fun updateErrorDesc(desc: String) {
        statusLayout?.apply {
            (getStateView(StatusLayout.State.ERROR, R.id.state_error_desc) as TextView).text = desc
        }
    }

    // The names the other screens call.

    fun showLoading() {
        statusLayout?.setState(StatusLayout.State.LOADING, false)
    }

    fun setErrorMessage(msg: String) = updateErrorDesc(msg)

    fun setErrorText(msg: String) = updateErrorDesc(msg)

    fun setEmptyState(imageRes: Int, text: String) = showEmptyWithImage(imageRes, text)

    fun setEmptyView(imageRes: Int, text: String) = showEmptyWithImage(imageRes, text)

    fun setErrorState(desc: String, retry: View.OnClickListener) = showErrorWithRetry(desc, retry)

    fun setErrorView(desc: String, retry: View.OnClickListener) = showErrorWithRetry(desc, retry)

    fun attachLifecycle(owner: LifecycleOwner) = bindLifecycle(owner)

    fun setEmptyContent(imageRes: Int, text: String) = showEmptyWithImage(imageRes, text)

    fun setEmpty(imageRes: Int, text: String) = showEmptyWithImage(imageRes, text)

    fun setErrorRetry(desc: String, retry: View.OnClickListener) = showErrorWithRetry(desc, retry)

    /**
     * The lambda becomes an OnClickListener that ignores the clicked view.
     */
    fun setErrorView(desc: String, retry: () -> Unit) = showErrorWithRetry(desc) { retry() }

    /** Fills the EMPTY view like [showEmptyWithImage], with [textColor] for its text. */
    fun setEmptyStatus(text: String, imageRes: Int, textColor: Int) {
        showEmptyWithImage(imageRes, text)
        (statusLayout?.getStateView(StatusLayout.State.EMPTY, R.id.state_empty_desc) as TextView?)?.setTextColor(textColor)
    }

    fun setErrorStatus(desc: String, retry: () -> Unit) = showErrorWithRetry(desc) { retry() }

    fun setError(desc: String, retry: View.OnClickListener) = showErrorWithRetry(desc, retry)

    fun setErrorAction(desc: String, retry: View.OnClickListener) = showErrorWithRetry(desc, retry)

    fun observe(owner: LifecycleOwner) = bindLifecycle(owner)

    fun attach(owner: LifecycleOwner) = bindLifecycle(owner)

    fun bindLifecycleOwner(owner: LifecycleOwner) = bindLifecycle(owner)

    fun setEmptyRecommendState(desc: String, recommendTitle: String, layoutManager: GridLayoutManager, adapter: BaseQuickAdapter<*, *>, recommendListener: OnItemClickListener, recommendDecoration: ItemDecoration?) =
        showEmptyRecommend(desc, recommendTitle, layoutManager, adapter, recommendListener, recommendDecoration)

    /** Switches the layout to EMPTY_RECOMMEND. */
    fun showEmptyRecommend() {
        statusLayout?.setState(StatusLayout.State.EMPTY_RECOMMEND, false)
    }

    /** Wires the recommend list like [showEmptyRecommend] and switches the layout to it. */
    fun showRecommend(hintMsg: String, recommendMsg: String, layoutManager: GridLayoutManager, adapter: BaseQuickAdapter<*, *>, listener: OnItemClickListener, decoration: ItemDecoration?) {
        showEmptyRecommend(hintMsg, recommendMsg, layoutManager, adapter, listener, decoration)
        // Wires the list first and then switches state, so the recommend view is already filled
        // when it appears.
        showEmptyRecommend()
    }

    /**
     * Shows what [state] says: loading while a request runs, the error view for a failure, the
     * empty view for an empty list, else the content.
     */
    fun update(state: Any?) {
        // Checks run in order: an md.ResourceState.Loading instance wins, then any Throwable, then
        // an empty Collection. Null, a non-empty list or any other object shows content, so
        // emptyList() shows EMPTY and listOf(1) shows CONTENT.
        when {
            state is md.ResourceState.Loading -> showLoading()
            state is Throwable -> showError()
            state is Collection<*> && state.isEmpty() -> showEmpty()
            else -> showContent()
        }
    }
}
