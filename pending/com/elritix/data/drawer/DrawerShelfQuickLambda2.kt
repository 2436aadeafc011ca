/*
 * Turns a ShelfQuickListModel into a List<ShelfQuick> by passing each data entry through b_2.o,
 * keeping the list order.
 */
package com.elritix.data.drawer

import com.google.firebase.b_2
import com.elritix.data.drawer.network.model.ShelfQuickListModel
import ud.ShelfQuick

internal object DrawerShelfQuickLambda2 : (ShelfQuickListModel) -> List<ShelfQuick> {

    override fun invoke(p1: ShelfQuickListModel) =
        p1.data.map { b_2.o(it) }
}
