/*
 * Shows a login-expired dialog as soon as the activity is created. Confirming starts LoginActivity
 * for a result with request code 100, and cancelling goes home. An OK result just finishes the
 * activity, while any other result, and the back key, send a navigation intent for the "home" path
 * to this app.
 */
package com.norleren.comic.app.component.authorization

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.belvenix.app.ui.login.LoginActivity

import dmw.mangacat.app.R

class LoginExpiredAlertActivity : AppCompatActivity() {
    companion object {
        const val NO_RESULT = 0
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The URI is built from the js bridge scheme and host strings. NEW_TASK together with
        // CLEAR_TASK replaces the current task, and setPackage keeps the intent inside this app.
        Uri
                .Builder()
                .authority(getString(R.string.js_bridge_navigator_host))
                .path("home")
                .scheme(getString(R.string.js_bridge_scheme))
                .build()
                .let { Intent(
                        "elritix.intent.action.NAVIGATION",
                        it
                ) }
                .apply { addCategory(Intent.CATEGORY_DEFAULT) }
                .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }
                .apply { setPackage(packageName) }
                .let(::startActivity)
    }

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        super.onActivityResult(
                requestCode,
                resultCode,
                data
        )
        // The request code is not checked, so any non-OK result is handled as going home.
        when (resultCode) {
            Activity.RESULT_OK -> finish()
            else -> onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlertDialog
                .Builder(this)
                .setTitle(R.string.dialog_title_login_expired)
                .setMessage(R.string.dialog_text_login_expired)
                .setPositiveButton(R.string.confirm,
                        { _: DialogInterface, _: Int -> startActivityForResult(LoginActivity.createIntent(this), 100) }
                )
                .setNegativeButton(
                        R.string.cancel,
                        { _: DialogInterface, _: Int -> onBackPressed() }
                )
                .create()
                .show()
    }
}
