/*
 * Opens a web page inside the app, or hands the link to another app. The launchers build an
 * implicit navigation intent, limited to this package, whose data URI carries the target in the
 * url query parameter. onCreate reads the url back, loads https links in ActWebFragment and passes
 * anything else to ACTION_VIEW before finishing. The url field must be set in onCreate before the
 * menu handlers read it, and every pause sends a local broadcast to listeners in this process.
 */
package com.norleren.comic.app.component.web

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.norleren.comic.app.component.web.fragment.ActWebFragment

import config.AppConfig

import dmw.mangacat.app.R

class ActWebActivity : AppCompatActivity() {

    private lateinit var url: String
    private lateinit var userId: String

    companion object {
        @JvmStatic
        fun start(context: Context, url: String) {
            // The intent resolves through an intent filter instead of a class name, and setting
            // the package keeps the match inside this app.
            val intent = Intent("elritix.intent.action.NAVIGATION")
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.Builder().apply {
                authority(AppConfig.HOST)
                scheme(AppConfig.SCHEME)
                path("act")
                appendQueryParameter("url", url)
            }.build()
            intent.`package` = context.packageName
            context.startActivity(intent)
        }
    }

    object ActWebLauncher {
        @JvmStatic
        fun start2(context: Context, url: String) {
            val intent = Intent("elritix.intent.action.NAVIGATION")
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.Builder().apply {
                authority(AppConfig.HOST)
                scheme(AppConfig.SCHEME)
                path("act")
                appendQueryParameter("url", url)
            }.build()
            intent.`package` = context.packageName
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWithUserId(context: Context, url: String, userId: String) {
            val intent = Intent("elritix.intent.action.NAVIGATION")
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.Builder().apply {
                authority(AppConfig.HOST)
                scheme(AppConfig.SCHEME)
                path("act")
                appendQueryParameter("url", "$url?user_id=$userId")
            }.build()
            intent.`package` = context.packageName
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.toolbar_common_act)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        if ("com.dalnetec.i18n.app" == "dmw.mangacat.app") {
            toolbar.setNavigationIcon(R.drawable.ic_back)
        }
        // An explicit url extra takes precedence over the URI parameter. If neither is present,
        // url is empty and falls to the non-https branch.
        val getUrl = intent.getStringExtra("url")
            ?: intent.data?.getQueryParameter("url")
            ?: ""
        url = getUrl
        // Takes everything after the first "user_id=". substringAfter returns the whole url when
        // that marker is absent.
        userId = url.substringAfter("user_id=")
        println("urlurlurl${url}")
        // The prefix check is case-sensitive, so only lowercase https links stay in the app.
        if (url.startsWith("https://")) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ActWebFragment().apply {
                            arguments = Bundle().apply {
                                    putString("url", url)
                                }
                        })
                .commit()
        } else {
            // 非 https 链接交给外部应用打开
            try {
                startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
            }
            // Runs whether or not another app accepted the link, so this branch always closes the
            // activity.
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else {
            // Any item other than Up reopens this activity on a page built from AppConfig values,
            // with the current userId appended.
            ActWebActivity.start(this, AppConfig.baseH5Url() + AppConfig.font_family + "?user_id=${userId}")
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        val intent = Intent("elritix.intent.action.NEW_USER_WELFARE_ACTION")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.add(R.string.help_feedback)?.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }?.apply {
            // The feedback item shows only when the loaded url contains AppConfig.FEEDBACK.
            isVisible = url.contains(AppConfig.FEEDBACK)
        }
        return super.onCreateOptionsMenu(menu)
    }
}
