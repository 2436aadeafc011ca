/*
 * Function object over ShelfQuickListModel, built with a repository and a user id; its invoke ends
 * by throwing rather than returning.
 */
package com.elritix.data.drawer

import com.elritix.data.drawer.network.model.ShelfQuickListModel

internal class DrawerShelfQuickLambda1(
    repository: DrawerDataRepository,
    private val userId: Int
) : (ShelfQuickListModel) -> Unit {

    override fun invoke(p1: ShelfQuickListModel) =
        throw NullPointerException()
}
