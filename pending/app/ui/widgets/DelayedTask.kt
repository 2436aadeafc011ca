/*
 * Packs three unrelated deferred jobs into one Runnable. The constructor used fixes mode and
 * stores its arguments in position and in the untyped source, param and payload fields, and run()
 * casts them back to the types that constructor took. Mode 0 scrolls an EpoxyRecyclerView by the
 * gap between the midpoint of the space inside the layout manager's paddings and the midpoint of
 * the item's margin box. Mode 1 binds and executes the folder DAO's update statement. Mode 2 posts
 * work through the scheduler's lock object, checks connectivity and always ends by running the
 * Runnable it was given.
 */
package app.ui.widgets

import android.net.ConnectivityManager
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.j1_2
import androidx.recyclerview.widget.k1_2
import androidx.room.d0_2
import androidx.room.u_2
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.belvenix.app.widgets.CenterLayoutManager
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.LocalProvider
import java.util.Objects

class DelayedTask : Runnable {

    /**
     * Set by the constructor to 0, 1 or 2; run() relies on it to know which types source, param
     * and payload hold.
     */
    val mode: Int
    val source: Any?
    val position: Int
    val param: Any?
    val payload: Any?

    constructor(layoutManager: j1_2, position: Int, centerLayoutManager: CenterLayoutManager, recyclerView: EpoxyRecyclerView) {
        mode = 0
        source = layoutManager
        this.position = position
        param = centerLayoutManager
        payload = recyclerView
    }

    constructor(samplingController: LocalProvider, folderName: String, oldFolderName: String, i: Int) {
        mode = 1
        source = samplingController
        position = i
        param = folderName
        payload = oldFolderName
    }

    constructor(scheduler: e5.h_2, transportContext: y4.j_2, i: Int, runnable: Runnable) {
        mode = 2
        source = scheduler
        position = i
        param = transportContext
        payload = runnable
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod", "ReturnCount")
    override fun run() {
        when (mode) {
            0 -> {
                val layoutManager = source as j1_2
                // If the first lookup yields null, m1(position, 0) is called on the manager as a
                // LinearLayoutManager and the lookup is retried; if it is still null, nothing is
                // scrolled.
                var findViewByPosition: View? = layoutManager.s(position)
                if (findViewByPosition == null) {
                    val linearLayoutManager = layoutManager as LinearLayoutManager
                    linearLayoutManager.m1(position, 0)
                    findViewByPosition = linearLayoutManager.s(position)
                }
                if (findViewByPosition != null) {
                    var offset = 0
                    // Offset stays 0 when f() is false, so the scrollBy below moves nothing.
                    if (layoutManager.f()) {
                        val layoutParams = findViewByPosition.layoutParams
                        val itemLp = layoutParams as k1_2
                        val startEdge = j1_2.C(findViewByPosition) - itemLp.leftMargin
                        val endEdge = j1_2.F(findViewByPosition) + itemLp.rightMargin
                        val startPadding = layoutManager.K()
                        val endPadding = layoutManager.L()
                        val viewSpaceWidth = layoutManager.n - endPadding - startPadding
                        // Example: n = 1080 with no padding and a margin box spanning 100 to 300
                        // gives offset = 540 - 200 = 340, so scrollBy receives -340.
                        offset = ((viewSpaceWidth / 2) + startPadding) - (((endEdge - startEdge) / 2) + startEdge)
                    }
                    (payload as EpoxyRecyclerView).scrollBy(-offset, 0)
                }
                return
            }
            1 -> {
                val samplingController = source as LocalProvider
                val folderName = param as String
                val oldFolderName = payload as String
                val dao = (samplingController.databaseProvider.database as AppDatabase).folderDao()
                val database: u_2 = dao.database
                database.b()
                val updateStatement: d0_2 = dao.updateFolderStatement
                val statement = updateStatement.a()
                // Arguments are bound by index: 1 is folderName, 2 is oldFolderName and 3 is
                // position widened to Long.
                statement.f(1, folderName)
                statement.f(2, oldFolderName)
                statement.m(3, position.toLong())
                // Runs the update inside a transaction and always releases the statement
                try {
                    database.c()
                    try {
                        statement.M()
                        // p() runs only if M() returns without throwing, while k() in the inner
                        // finally runs either way.
                        database.p()
                    } finally {
                        database.k()
                    }
                } finally {
                    updateStatement.d(statement)
                }
                return
            }
            else -> {
                val transportContext = param as y4.j_2
                val scheduler = source as e5.h_2
                val runnable = payload as Runnable
                @Suppress("TooGenericExceptionCaught")
try {
                    val lock = scheduler.f
                    val eventStore = scheduler.c
                    // A null eventStore throws NullPointerException here; it isn't caught below,
                    // but the finally block still runs the runnable.
                    Objects.requireNonNull(eventStore)
                    (lock as f5.i_2).n(e5.d_2(eventStore, 0))
                    val networkInfo = (scheduler.a.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                    // With no active network, or one that isn't connected, e5.e_2 is queued for
                    // transportContext and position instead of calling scheduler.a directly; the
                    // return still passes through finally.
                    if (networkInfo == null || !networkInfo.isConnected) {
                        (scheduler.f as f5.i_2).n(e5.e_2(scheduler, transportContext, position))
                        return
                    }
                    scheduler.a(transportContext, position)
                } catch (unused: SynchronizationException) {
                    // On SynchronizationException the d object is called with position + 1 and
                    // false, so position 2 is passed on as 3.
                    scheduler.d.a(transportContext, position + 1, false)
                } finally {
                    // Runs on every exit: normal completion, the early return, and caught or
                    // uncaught exceptions.
                    runnable.run()
                }

                return
            }
        }
    }
}
