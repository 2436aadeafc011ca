/*
 * Function object that accepts a FreeOrderModel, does nothing with it, and returns Unit.
 */
package com.elritix.data.drawer

import com.elritix.data.drawer.network.model.FreeOrderModel

internal object DrawerFreeOrderLambda1 : (FreeOrderModel) -> Unit {

    override fun invoke(p1: FreeOrderModel): Unit {

    }
}
