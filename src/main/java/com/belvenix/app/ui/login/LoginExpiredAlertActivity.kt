package com.belvenix.app.ui.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

import dmw.mangacat.app.R

@SensorsDataIgnoreTrackAppViewScreen
class LoginExpiredAlertActivity : BaseActivity() {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code, including a cancelled sign-in, takes the same route home as the
        // dialog's cancel button.
        if (resultCode == Activity.RESULT_OK) {
            finish()
        } else {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        val uri = Uri.Builder()
            .authority("navigator")
            .path("home")
            .scheme("belvenix")
            .build()
        val intent = Intent("elritix.intent.action.NAVIGATION", uri).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Setting the package makes this implicit NAVIGATION action resolve only within this
            // app.
            `package` = packageName
        }
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlertDialog.Builder(this).setTitle(R.string.dialog_title_login_expired)
            .setMessage(R.string.dialog_text_login_expired)
            .setPositiveButton(
                R.string.dialog_button_login_expired,
                LoginExpiredClickListener(this, DEFAULT_VALUE)
            )
            .setNegativeButton(
                R.string.cancel,
                LoginExpiredClickListener(this, 1)
            )
            .create()
            .apply {
                setCanceledOnTouchOutside(false)
            }
            .show()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
