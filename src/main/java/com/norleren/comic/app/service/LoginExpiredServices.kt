/*
 * Handles each intent on the IntentService worker thread by opening the login-expired activity; a
 * null intent starts nothing.
 */
package com.norleren.comic.app.service

import android.app.IntentService
import android.content.Intent
import com.norleren.comic.app.component.authorization.LoginExpiredAlertActivity as LoginExpiredActivity

/**
 * 登录状态过期时用于打开登录过期页面的服务
 */
class LoginExpiredServices: IntentService("login_expired") {

    override fun onHandleIntent(intent: Intent?) {
        intent?.let {
            val expiredIntent = Intent(applicationContext, LoginExpiredActivity::class.java)
            // NEW_TASK is needed because the activity is started from a service, not from an
            // activity.
            expiredIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(expiredIntent)
        }
    }
}
