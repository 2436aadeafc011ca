/*
 * Passes each click straight to the adapter's own onClick with the clicked view, adding no
 * behaviour of its own.
 */
package comic.base.app.ui.component.account.center.vip.free

import android.view.View

/**
 * Click listener set on a title row's "more" view: hands the click to the adapter that set it.
 */
class TypeTitleClickListener(private val adapter: View.OnClickListener) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onClick(v)
    }
}
