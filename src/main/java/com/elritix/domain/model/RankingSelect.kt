/*
 * Ranking id, title, type and separate icon URLs for active and normal states.
 */
package com.elritix.domain.model

import java.io.Serializable

data class RankingSelect(
  val dataType: Int,
  val rankId: Int,
  val rankTitle: String,
  val iconUrl: String,
  val iconUrlActive: String,
  val rankType: String
) : Serializable
