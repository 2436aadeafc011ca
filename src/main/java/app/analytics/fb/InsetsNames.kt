/*
 * Gives CollapsingToolbarLayout a settable b2_2 property backed by a weak map, whose keys do not
 * keep a layout alive.
 */
package app.analytics.fb

import androidx.core.view.b2_2
import com.google.android.material.appbar.CollapsingToolbarLayout
import java.util.WeakHashMap

// The insets a CollapsingToolbarLayout's insets listener last stored (TypedHolder's A), kept here
// per layout.

private val storedInsets = WeakHashMap<CollapsingToolbarLayout, b2_2>()

internal var CollapsingToolbarLayout.A: b2_2?
    get() = storedInsets[this]
    set(value) {
        storedInsets[this] = value
    }
