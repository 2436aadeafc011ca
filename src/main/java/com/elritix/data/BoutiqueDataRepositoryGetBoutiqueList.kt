/*
 * Converts every SelectedModel to a Selected with NetworkModelMapper.toSelected, keeping list
 * order and size, empty in gives empty out.
 */
package com.elritix.data

import model.Selected
import com.elritix.data.network.model.SelectedModel

internal object BoutiqueDataRepositoryGetBoutiqueList : Function1<List<SelectedModel>, List<Selected>> {
    override fun invoke(p1: List<SelectedModel>): List<Selected> {
        return p1.map { com.google.android.play.core.appupdate.NetworkModelMapper.toSelected(it) }
    }
}
