/*
 * Turns a paginated proofread response into a PaginationResult by passing both the model and a
 * ProofreadInfoListSupplier built from that same model to y0_2.J.
 */
package com.elritix.data

import com.google.android.play.core.assetpacks.y0_2
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ProofreadInfoModel
import pc.PaginationResult
import pc.ProofreadInfo

object ProofreadListMapper :
    (PaginationModel<ProofreadInfoModel>) -> PaginationResult<ProofreadInfo> {
    override fun invoke(it: PaginationModel<ProofreadInfoModel>): PaginationResult<ProofreadInfo> {
        return y0_2.J(it, ProofreadInfoListSupplier(it))
    }
}
