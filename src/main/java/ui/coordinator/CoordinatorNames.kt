package ui.coordinator

import androidx.coordinatorlayout.widget.CoordinatorLayout

/** The layout params of a CoordinatorLayout child under the short name the insets code uses. */
typealias e_2 = CoordinatorLayout.LayoutParams
