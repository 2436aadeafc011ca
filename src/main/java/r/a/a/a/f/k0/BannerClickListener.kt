/*
 * Passes the welfare banner's url to the adapter's onItemClick on each click.
 */
package r.a.a.a.f.k0

import android.view.View
import dmw.mangacat.app.component.welfare.adapter.BannerAdapter

/** The welfare banner's click: hands the banner's link to the adapter's onItemClick. */
class BannerClickListener(private val adapter: BannerAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        // With no banner bound, the click is ignored.
        val banner = adapter.banner ?: return
        adapter.onItemClick?.invoke(banner.url)
    }
}
