package com.elritix.domain.model

import java.io.Serializable

/**
 * Serializable so a tab can travel in a Bundle; every element of rankingSelectList must also be
 * serializable.
 */
data class RankingTab(
    val iconUrl: String,
    val iconUrlActive: String,
    val rankingSelectList: List<RankingSelect>, // ranking 列表
    val rankTypeId: Int, // 当前榜单id
    val rankTypeTitle: String, // 当前榜单名字
    val rankGroupId: Int, // 榜单group id
    val rankGroupTitle: String, // 榜单group名字
    /** The tabs with their categories and the preferred tab and category (RankDataRepository.listRankingTabWithCache2). */
    val list: List<com.elritix.data.RankingTabclass> = emptyList(),
    val preferenceTabId: Int = 0,
    val preferenceCategoryId: Int = 0
) : Serializable {

    /** The tab list form, without a tab of its own. */
    constructor(list: List<com.elritix.data.RankingTabclass>, preferenceTabId: Int, preferenceCategoryId: Int) :
        this("", "", emptyList(), 0, "", 0, "", list, preferenceTabId, preferenceCategoryId)

    /**
     * Overload without group fields; rankGroupId defaults to 0 and rankGroupTitle to an empty
     * string, so both still count in equals and copy.
     */
    constructor(
        iconUrl: String,
        iconUrlActive: String,
        rankingSelectList: List<RankingSelect>, // ranking 列表
        rankTypeId: Int, // 当前榜单id
        rankTypeTitle: String
    ) : this(iconUrl, iconUrlActive, rankingSelectList, rankTypeId, rankTypeTitle, 0, "")
}
