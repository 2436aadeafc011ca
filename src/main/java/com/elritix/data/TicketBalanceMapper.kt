/*
 * Builds a UserTicketBalance that holds only the month ticket count from a MonTicketModel; no
 * other field is read.
 */
package com.elritix.data

import com.elritix.data.network.model.MonTicketModel
import domain.UserTicketBalance

internal object TicketBalanceMapper : (MonTicketModel) -> UserTicketBalance {

    override fun invoke(monTicketModel: MonTicketModel): UserTicketBalance {
        return UserTicketBalance(monTicketModel.monthTicketNumber)
    }
}
