/*
 * Extracts the nullable exists flag from a CheckerModel, passing null through.
 */
package com.elritix.data.network

import com.elritix.data.network.model.CheckerModel

object CheckUserMobileExistsMapper : (CheckerModel) -> Boolean? {
    override fun invoke(it: CheckerModel) = it.exists
}
