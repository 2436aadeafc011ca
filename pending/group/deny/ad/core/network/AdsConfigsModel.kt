package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import adconfig.AdConfig
import adconfig.AdConfigs

@JsonClass(generateAdapter = true)
data class AdsConfigsModel(
  @Json(name = "update_time")
  val updateTime: Long = 0L,
  @Json(name = "list")
  val ads: MutableMap<String, AdConfigModel> = mutableMapOf(),
) {
  /**
   * Keeps every key of ads and converts each AdConfigModel into an AdConfig, renaming fields such
   * as dedicatedPremium to isVip and loopChapter to chapterLoopTime. An empty ads map gives an
   * empty AdConfigs.
   */
  fun toDomainModel(): AdConfigs {
    val list = ads.mapValues { entry ->
      entry.value.let {
        AdConfig(
          id = it.advertis_id,
          loadTimeout = it.load_time_out,
          platformName = it.platform,
          page = it.page,
          pageTitle = it.pageTitle,
          desc = it.desc,
          reward = it.reward,
          showNum = it.show_num,
          loopTime = it.loop_time,
          originShowNum = it.origin_show_num,
          versionId = it.version_id,
          pageId = it.page_id,
          showBookNum = it.show_book_num,
          isVip = it.dedicatedPremium,
          adType = it.advertisType,
          chapterLoopShow = it.loopUnit,
          chapterLoopTime = it.loopChapter,
        )
      }
    }
    return AdConfigs(list.toMutableMap())
  }
}
