/*
 * Maps a monthly-ticket response to a VoteTicket, passing the book's count first and the user's
 * second.
 */
package com.elritix.data

import com.elritix.data.network.model.VoteMonTicketModel
import pc.VoteTicket

object VoteTicketMapper : (VoteMonTicketModel) -> VoteTicket {
    override fun invoke(it: VoteMonTicketModel): VoteTicket {
        return VoteTicket(it.bookMonthTicket, it.userMonthTicket)
    }
}
