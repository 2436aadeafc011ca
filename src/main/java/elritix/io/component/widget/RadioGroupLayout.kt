/*
 * Turns a LinearLayout into a single-choice group of Checkable children. Each inflated child, and
 * each child added with the single-argument addView, gets an id if it has none and gets this
 * layout as its click listener. A click on a Checkable child goes through setChecked, which checks
 * it, unchecks the old one, stores the id and notifies the listener. Every click is also passed to
 * the analytics click tracker.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import carousel.OnRadioCheckedListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class RadioGroupLayout(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs), View.OnClickListener {

    private var checkedChangeListener: OnRadioCheckedListener? = null
    /**
     * NO_ID means nothing is checked yet.
     */
    private var checkedId: Int = View.NO_ID

    /**
     * Only this single-argument overload assigns ids and listeners.
     */
    override fun addView(child: View) {
        super.addView(child)
        if (child.id == View.NO_ID) {
            child.id = generateViewId()
        }
        child.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Clicks on non-Checkable children are tracked but leave the selection unchanged.
        if (v is Checkable)
            setChecked(v.id)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.id == View.NO_ID) {
                child.id = generateViewId()
            }
            child.setOnClickListener(this)
        }
    }

    fun setChecked(id: Int) {
        // Clicking the checked item again does nothing and does not notify; the group never falls
        // back to none checked.
        if (id == checkedId) return

        val checkedView = findViewById<View>(id)
        // Unknown ids and non-Checkable views are ignored, leaving the state unchanged.
        if (checkedView == null || checkedView !is Checkable) return

        checkedView.isChecked = true

        if (checkedId != View.NO_ID) {
            val uncheckedView = findViewById<View>(checkedId)
            (uncheckedView as Checkable).isChecked = false
        }

        checkedId = id
        // The listener runs after both check states and checkedId are updated.
        checkedChangeListener?.onCheckedChanged(this, id)
    }

    fun setOnCheckedChangeListener(listener: OnRadioCheckedListener?) {
        checkedChangeListener = listener
    }
}
