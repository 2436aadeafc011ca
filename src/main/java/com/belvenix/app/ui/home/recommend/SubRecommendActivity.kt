/*
 * Works out a recommend id and shows SubRecommendFragment in the content area with that id. If the
 * launch data URI path contains /recommend/ followed by digits, those digits overwrite the
 * recommend_id extra; otherwise the extra passed in is kept, and -1 is used when it is absent.
 */
package com.belvenix.app.ui.home.recommend

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class SubRecommendActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val data = intent.data
    if (data != null) {
      // find matches anywhere in the path, so for a path of /a/recommend/42 group 1 is 42 and the
      // extra becomes 42.
      val pattern = "/recommend/(\\d+)".toRegex().toPattern()
      val matcher = pattern.matcher(data.path ?: "")
      if (matcher.find()) {
        intent.putExtra(
            "recommend_id",
            matcher.group(1)?.toInt() ?: intent.getIntExtra("recommend_id", -1))
      }
    }
    supportFragmentManager.commit {
      val recommendId = intent.getIntExtra("recommend_id", -1)
      replace(
          android.R.id.content,
          SubRecommendFragment().apply {
            arguments = bundleOf("recommend_id" to recommendId)
          })
    }
  }
}
