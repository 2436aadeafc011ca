/*
 * Ties the catalog drawer's lock mode to its open state and reports each open and close to the
 * analytics auto-track helper.
 */
package app.framework.common.ui.reader_group

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * The reader's catalog drawer: it can be swiped while open, and is locked closed once it closes
 * (the menu opens it).
 */
class ReaderDrawerListener(val fragment: WelvaNoFragment) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerOpened(drawerView: View) {
        // Unlocking while open lets the user swipe the drawer shut.
        fragment.binding.readerDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        SensorsDataAutoTrackHelper.trackDrawerOpened(drawerView)
    }

    override fun onDrawerClosed(drawerView: View) {
        // Locking it closed stops an edge swipe from opening it again.
        fragment.binding.readerDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        SensorsDataAutoTrackHelper.trackDrawerClosed(drawerView)
    }
}
