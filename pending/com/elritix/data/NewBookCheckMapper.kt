/*
 * Copies the seven shelf, update and login fields of a new-book check model into NewBookCheck by
 * position, without changing them.
 */
package com.elritix.data

import com.elritix.data.network.model.CheckNewBookModel
import pc.NewBookCheck

object NewBookCheckMapper : (CheckNewBookModel) -> NewBookCheck {
    override fun invoke(it: CheckNewBookModel) =
        NewBookCheck(
            it.isBooked,
            it.hasUpdateNum,
            it.shelfNum,
            it.isBookshelfTop,
            it.unreadNum,
            it.isLogin,
            it.isUpdateShelfTitle
        )
}
