package com.welvano.app.extra

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout
import layout.TextLayout

class ExtraView @JvmOverloads constructor(
        context: Context
) : FrameLayout(context) {
    var dispatch = false
    // set on the extra views that a page view shows inside a page
    var isPageExtra = false
    var refreshExtraData: ((textLayout: Any?) -> Unit)? = null
    var onShowPause: (() -> Unit)? = null
    var onShowResume: (() -> Unit)? = null
    var onRecycle: (() -> Unit)? = null
    var onReDraw: ((textLayout: TextLayout) -> Unit)? = null

    // The hooks above under the setter names the reader's extra views (ReaderExtraViews) set them by.
    @JvmName("onRecycleSet") fun setOnRecycle(hook: () -> Unit) { onRecycle = hook }
    @JvmName("onReDrawSet") fun setOnReDraw(hook: (TextLayout) -> Unit) { onReDraw = hook }
    @JvmName("refreshExtraDataSet") fun setRefreshExtraData(hook: (Any?) -> Unit) { refreshExtraData = hook }

    /**
     * While dispatch is false the event is reported as unhandled and children never receive it.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (dispatch) {
            return super.dispatchTouchEvent(event)
        }
        return dispatch;
    }


}
