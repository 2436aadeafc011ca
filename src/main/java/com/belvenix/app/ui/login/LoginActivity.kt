package com.belvenix.app.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class LoginActivity : BaseActivity() {
    /** Run once the email screens have popped themselves (the skip menu of the code screen). */
    var afterPopCallback: (() -> Unit)? = null

    /** Goes back one screen, as the toolbar's back arrow of the email screens asks. */
    fun back() {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val transaction = supportFragmentManager.beginTransaction()
        // The container is android.R.id.content, the window's root view, so this activity sets no
        // layout of its own.
        transaction.replace(android.R.id.content, LoginFragment(), null)
        transaction.commit()
    }

    companion object {
        const val INITIAL_FLAG = 0
        const val DEFAULT_ID = 0

        /** The intent that opens the sign-in screen; callers add "source_page" and "login_uri". */
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, LoginActivity::class.java)

        /** Opens the sign-in screen (as a new task when [context] is not an activity). */
        @JvmStatic
        fun openLogin(context: Context) {
            val intent = createIntent(context)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** The same as [openLogin] (the name the premium list calls). */
        @JvmStatic
        fun start(context: Context) = openLogin(context)
    }
}
