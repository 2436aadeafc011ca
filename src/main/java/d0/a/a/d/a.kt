/*
 * a.a(window, light) only forwards both arguments to c_2.setLightStatusBar and returns its result.
 */
package d0.a.a.d

import android.view.Window
import com.bumptech.glide.c_2

/** The comic pages' status bar helper under this name: a.a(window, light) gives the window dark status bar icons when light. */
class a {
    companion object a {
        fun a(window: Window, light: Boolean) = c_2.setLightStatusBar(window, light)
    }
}
