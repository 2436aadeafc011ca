/*
 * Hosts the nickname editor. Its start helper launches it from a given context, and onCreate sets
 * a layout and then places a new NickNameFragment over the window's content view.
 */
package com.belvenix.app.ui.profile.nickname

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dmw.mangacat.app.R

@SensorsDataIgnoreTrackAppViewScreen
class NickNameActivity : BaseActivity() {
  companion object {
    fun start(context: Context) {
      context.startActivity(Intent(context, NickNameActivity::class.java))
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_mine_common)
    // Replace runs on every onCreate, so after recreation a restored fragment is swapped for a
    // fresh one.
    supportFragmentManager.beginTransaction().apply {
      replace(
        android.R.id.content,
        NickNameFragment(),
        null
      )
    }.commit()
  }
}
