/*
 * Wraps the children declared in XML in one content frame and lays a shared status layout over it,
 * with an image, a progress view, a hint and a retry button. The first status comes from a styled
 * attribute and is applied once inflation ends. After that, showLoading, showEmpty, showError and
 * showContent switch among statuses 0, 1, 2 and 3 through setStatus, which hides every piece and
 * then shows the ones the status needs.
 */
package com.norleren.comic.app.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import dmw.mangacat.app.R
import lib.android.base.view.utils.hide
import lib.android.base.view.utils.show

class StateView : FrameLayout {
    /**
     * Inflated lazily with no parent; the constructor's first view access triggers it, and
     * onFinishInflate attaches it.
     */
    private val mStatusLayout: ConstraintLayout by lazy { View.inflate(context, R.layout.widget_layout_state, null) as ConstraintLayout }
    private val mImageView: ImageView by lazy { mStatusLayout.findViewById<ImageView>(R.id.state_view_image)!! }
    private val mProgress: View by lazy { mStatusLayout.findViewById<View>(R.id.state_view_progress)!! }
    private val mHint: TextView by lazy { mStatusLayout.findViewById<TextView>(R.id.state_view_hint)!! }
    private val mRetry: Button by lazy { mStatusLayout.findViewById<Button>(R.id.state_view_retry)!! }

    private var mStatus = STATUS_LOADING

    private var retryListener: View.OnClickListener? = null

    /**
     * The only constructor takes attributes, so the view is built from XML; the attribute at index
     * 3 sets the first status, defaulting to loading, and the hint colour defaults to dark grey.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StateView)
        mStatus = typedArray.getInt(3, STATUS_LOADING)
        val imageDrawable = typedArray.getDrawable(1)
        val hint = typedArray.getText(2)
        val hintColor = typedArray.getColor(0, Color.DKGRAY)
        mImageView.setImageDrawable(imageDrawable)
        mHint.text = hint
        mHint.setTextColor(hintColor)
        typedArray.recycle()
    }

    /**
     * Child 0 is the content frame built in onFinishInflate. Loading shows progress and hint, 1
     * shows image and hint, 2 shows image, hint and retry, and any other value shows only the
     * content frame.
     */
    private fun setStatus(status: Int) {
        mStatus = status
        val realChild = getChildAt(0)

        hide(realChild)
        hide(mProgress)
        hide(mHint)
        hide(mRetry)
        hide(mImageView)

        val hideIt: View
        when (status) {
            STATUS_LOADING -> {
                hideIt = mHint
                show(mProgress)
            }
            1 -> {
                hideIt = mHint
                show(mImageView)
            }
            2 -> {
                hideIt = mRetry
                show(mImageView)
                show(mHint)
            }
            else -> hideIt = getChildAt(0)
        }
        show(hideIt)
    }

    /**
     * The status change is skipped when the view is already empty, but the image and hint are
     * always replaced.
     */
    fun showEmpty(@DrawableRes emptyImage: Int, hint: CharSequence) {

        val emptyDrawable = ContextCompat.getDrawable(context, emptyImage)
        if (mStatus != 1) {
            setStatus(1)
        }
        mImageView.setImageDrawable(emptyDrawable)
        mHint.text = hint
    }

    fun showError(@DrawableRes errorImage: Int, hint: CharSequence) {

        val errorDrawable = ContextCompat.getDrawable(context, errorImage)
        if (mStatus != 2) {
            setStatus(2)
        }
        mImageView.setImageDrawable(errorDrawable)
        mHint.text = hint

    }

    fun showContent() {
        if (mStatus != 3) {
            setStatus(3)
        }
    }

    /**
     * Only the hint changes here; the image stays hidden by setStatus.
     */
    fun showLoading(hint: CharSequence) {
        if (mStatus != 0) {
            setStatus(0)
        }
        mHint.text = hint
    }

    fun getStatus(): Int = mStatus

    override fun onFinishInflate() {
        super.onFinishInflate()
        // moves the inflated children into one content frame and puts the state layout above it
        val realContent = FrameLayout(context)
        val childCount = this@StateView.childCount
        // Always takes child 0 because each removal shifts the remaining children down, which
        // keeps their order in the new frame.
        for (i in 0 until childCount) {
            val child = this@StateView.getChildAt(0)
            this@StateView.removeView(child)
            realContent.addView(child)
        }
        this@StateView.removeAllViews()
        this@StateView.addView(realContent)
        ConstraintLayout(context)

        this@StateView.addView(mStatusLayout)

        // Clicks go through the retryListener field, so a listener set before or after inflation
        // is used, and a null listener means clicks are ignored.
        mRetry.setOnClickListener { retryListener?.onClick(it) }

        setStatus(mStatus)
    }

    fun setOnRetryListener(retryListener: View.OnClickListener?) {
        this.retryListener = retryListener
    }

    companion object {
        val STATUS_LOADING = 0
    }
}
