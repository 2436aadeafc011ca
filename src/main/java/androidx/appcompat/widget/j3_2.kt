package androidx.appcompat.widget

/** The toolbar's menu item click listener under the name the screens implement. */
typealias j3_2 = Toolbar.OnMenuItemClickListener
