/*
 * A clickable span that toggles the FolderTextView's isExpanded flag, copies the new value into
 * the intro item's binding through the fold listener when one is set, then clears layoutDone and
 * invalidates the view; its text is drawn without an underline.
 */
package com.belvenix.app.ui.bookdetail

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.belvenix.app.ui.bookdetail.epoxy_models.DetailBookIntroItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import callback.IntroFoldListener

class ExpandToggleSpan(val textView: FolderTextView) : ClickableSpan() {
    override fun onClick(view: View) {
        textView.isExpanded = !textView.isExpanded
        // Holds the value just set, not the old one.
        val isCollapsed = textView.isExpanded
        val listener = textView.foldListener
        if (listener != null) {
            DetailBookIntroItem.bindingOf((listener as IntroFoldListener).target).c.isSelected = isCollapsed
        }
        textView.layoutDone = false
        textView.invalidate()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun updateDrawState(drawState: TextPaint) {
        drawState.isUnderlineText = false
    }
}
