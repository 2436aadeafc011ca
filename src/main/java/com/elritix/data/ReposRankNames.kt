/*
 * Renames the ranking-tab answer's fields for the cached ranking read. Each preferred id falls
 * back to 0 when there is nothing to pick.
 */
package com.elritix.data

import com.elritix.data.network.model.RankingSelectModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabModel

// The ranking-tab answer under the names RankDataRepository.listRankingTabWithCache2 reads: each
// rank type is a tab, its rankings are the tab's categories; the first tab and its first category
// are the preferred ones.

internal val RankingTabListModel.tabList: List<RankingTabModel> get() = list

/**
 * An empty tab list gives 0; otherwise this is the first tab's rank type id.
 */
internal val RankingTabListModel.preferenceTabId: Int get() = list.firstOrNull()?.rankTypeId ?: 0

/**
 * Gives 0 both when there is no tab and when the first tab has no rankings.
 */
internal val RankingTabListModel.preferenceCategoryId: Int get() = list.firstOrNull()?.list?.firstOrNull()?.rankId ?: 0

internal val RankingTabModel.id: Int get() = rankTypeId

internal val RankingTabModel.name: String get() = rankTypeTitle

internal val RankingTabModel.categoryList: List<RankingSelectModel> get() = list

internal val RankingSelectModel.id: Int get() = rankId

internal val RankingSelectModel.name: String get() = rankTitle
