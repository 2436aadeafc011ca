package com.elritix.data

import com.elritix.data.network.ApiService
import com.elritix.data.network.model.ActOperationListModel

/** What BenefitsDataRepository.requestActOperation emits: the operation popups of one position. */
typealias ActOperationData = ActOperationListModel

/** The operation popups of position [actId] (the "v1/popup.adsense" list, by pop_position). */
internal fun ApiService.requestActOperation(actId: Int) = getAllOperatingNew(actId)
