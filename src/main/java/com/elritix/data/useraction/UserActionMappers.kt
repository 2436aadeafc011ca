package com.elritix.data.useraction

import com.elritix.data.useraction.network.model.UserActionDialogDataModel
import useraction.UserActionDialogData
import useraction.UserActionPop

/** The popups as the screens read them; each pop keeps its actions in the server's order. */
fun UserActionDialogDataModel.toUserActionDialogData(): UserActionDialogData {
    val map = LinkedHashMap<String, UserActionPop>()
    for ((key, pop) in pops) {
        val actions = LinkedHashMap<String, useraction.UserActionPopActionDetail>()
        for ((event, detail) in pop.actions) {
            actions[event] = com.bumptech.glide.c_2.x(detail)
        }
        map[key] = UserActionPop(pop.runtime, actions)
    }
    return UserActionDialogData(expireTime, map)
}
