package app.framework.common.ui.reader_group

import android.view.View

/**
 * Runs at an edge of the toolbar's slide: [kind] 2 when it has slid out (it is then hidden),
 * 3 when it starts sliding back in (it is shown first).
 */
class PanelAction(val fragment: WelvaNoFragment, val kind: Int) : Runnable {
    override fun run() {
        val toolbar = fragment.binding!!.toolbar
        when (kind) {
            2 -> toolbar.visibility = View.INVISIBLE
            3 -> toolbar.visibility = View.VISIBLE
        }
    }
}
