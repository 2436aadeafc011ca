/*
 * Turns a network DialogRecommendModel into a domain DialogRecommend by handing the whole
 * conversion to ModelMapper.
 */
package com.elritix.data

import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.domain.model.DialogRecommend
import com.google.android.play.core.appupdate.ModelMapper

/**
 * As a function type, it can be passed wherever a mapping lambda is expected.
 */
private object AdWelfareCheckInMapper :
    (DialogRecommendModel) -> DialogRecommend {
    override fun invoke(model: DialogRecommendModel): DialogRecommend {
        return ModelMapper.toDialogRecommend(model)
    }
}
