package theme.select

import androidx.coordinatorlayout.widget.CoordinatorLayout

/** The child's behavior (the short name the insets callback reads). */
internal val CoordinatorLayout.LayoutParams.a: CoordinatorLayout.Behavior<*>?
    get() = behavior
