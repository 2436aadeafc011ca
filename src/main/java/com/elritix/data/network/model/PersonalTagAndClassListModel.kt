/*
 * Holds two string lists and a list of PersonalizedClassModel, read from choice_list, remove_list
 * and class_list, each empty when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalTagAndClassListModel(
    @Json(name = "choice_list")
    val choiceTagList: List<String> = emptyList(),

    @Json(name = "remove_list")
    val removeTagList: List<String> = emptyList(),

    @Json(name = "class_list")
    val bookClassList: List<PersonalizedClassModel> = emptyList()
)
