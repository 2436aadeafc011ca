/*
 * Shows a billing screen. start launches this activity. onCreate reads the stored billing
 * preference once and puts either the pro or the standard billing fragment into the window's
 * content view.
 */
package com.dalnetec.i18n.app.ui.billing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import config.BillingConfig

class BillingActivity : android.support.v7.app.AppCompatActivity() {

  /**
   * Resolved on first access, in onCreate, once the activity exists and can serve as the context.
   */
  private val preferences by lazy { BillingConfig.getPreferences(this) }

  companion object {

    @JvmStatic fun start(context: Context) {
      context.startActivity(Intent(context, BillingActivity::class.java))
    }
  }
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Show the billing screen that matches the stored preference
    (if (BillingConfig.isProBillingEnabled(preferences)) {
      supportFragmentManager.a().b(android.R.id.content, ProBillingFragment())
    } else {
      supportFragmentManager.a().b(android.R.id.content, StandardBillingFragment.Factory.newInstance())
    }).b()
  }
}
