package o7

import com.google.android.material.appbar.AppBarLayout

/**
 * The app bar's offset listener under the short name the app's listeners implement: a receives
 * the bar and its vertical offset (0 when fully expanded).
 */
interface c_2 : AppBarLayout.OnOffsetChangedListener {
    fun a(appBarLayout: AppBarLayout, verticalOffset: Int)

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        a(appBarLayout, verticalOffset)
    }
}
