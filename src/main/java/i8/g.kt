package i8

import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar

/**
 * A snackbar under the short names the settings screen uses: [f] makes one that stays until acted
 * on, [g] sets its action, [i] is its view and [h] shows it.
 */
class g(private val snackbar: Snackbar) {
    val i: ViewGroup get() = snackbar.view as ViewGroup

    fun g(text: CharSequence, listener: View.OnClickListener): g {
        snackbar.setAction(text, listener)
        return this
    }

    fun h() = snackbar.show()

    companion object {
        @JvmStatic
        fun f(view: View, text: CharSequence): g = g(Snackbar.make(view, text, Snackbar.LENGTH_INDEFINITE))
    }
}
