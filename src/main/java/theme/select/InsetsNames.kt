/*
 * Adds extension properties that keep one b2_2 per AppBarLayout or CoordinatorLayout in a single
 * shared map, plus a boolean on CoordinatorLayout that is read and written by reflection.
 */
package theme.select

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.b2_2
import com.google.android.material.appbar.AppBarLayout
import java.util.WeakHashMap

// The insets state of AppBarLayout and CoordinatorLayout under the short names the insets listeners
// (NightTheme, AttributionDataStore) use: g_2 and m the insets the listener last stored for the
// layout (kept here per layout), n the coordinator's
// draw-status-bar-background flag (private in the library, read and written by reflection), and
// getTopInset() the stored top inset.

private val storedInsets = WeakHashMap<Any, b2_2?>()

/**
 * Keys are held weakly, so a collected layout drops its entry, and a layout that was never set
 * reads null.
 */
internal var AppBarLayout.g_2: b2_2?
    get() = storedInsets[this]
    set(value) {
        storedInsets[this] = value
    }

/**
 * Falls back to 0 when nothing is stored for this layout.
 */
internal fun AppBarLayout.getTopInset(): Int = g_2?.a() ?: 0

/**
 * Shares the map with the AppBarLayout property. Each layout is its own key, so the entries never
 * collide.
 */
internal var CoordinatorLayout.m: b2_2?
    get() = storedInsets[this]
    set(value) {
        storedInsets[this] = value
    }

/**
 * Looked up once when this file's class loads. getDeclaredField throws NoSuchFieldException if the
 * library has no such field.
 */
private val drawStatusBarBackground =
    CoordinatorLayout::class.java.getDeclaredField("mDrawStatusBarBackground").apply { isAccessible = true }

internal var CoordinatorLayout.n: Boolean
    get() = drawStatusBarBackground.getBoolean(this)
    set(value) = drawStatusBarBackground.setBoolean(this, value)
