/*
 * Wraps the toDialogRecommend extension as a function object that turns a DialogRecommendModel
 * into a domain DialogRecommend, adding no logic.
 */
package com.elritix.data

import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.domain.model.DialogRecommend
import wb.toDialogRecommend

object WelfareCheckInMapper : (DialogRecommendModel) -> DialogRecommend {
    override fun invoke(it: DialogRecommendModel): DialogRecommend {
        return it.toDialogRecommend()
    }

}
