/*
 * Carries AccountListModel entries under JSON key accounts, defaulting to an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BindAccountModel(
    @Json(name = "accounts") val accounts: List<AccountListModel> = listOf()
)
