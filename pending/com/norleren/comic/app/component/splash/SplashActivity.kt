/*
 * Runs the launch splash: it hides the system bars, may build a BookshelfRecommendJob request,
 * refreshes acts once two hours have passed, and gates the next step on WRITE_EXTERNAL_STORAGE.
 * Once the permission is held, onStart or the permission callback posts DelayedStartRunnable on
 * the decor view, while a refusal leads to a settings dialog. The view model is created lazily
 * through ContentStateHelper, and v() exposes the builder that imports SplashModule.module.
 */
package com.norleren.comic.app.component.splash

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.core.content.PermissionChecker

import com.norleren.comic.app.component.splash.viewmodel.SplashViewModel
import com.norleren.comic.app.module.SplashModule
import com.norleren.comic.data.helper.ContentStateHelper
import com.qingmei2.rhine.base.view.activity.BaseActivity

import d.k.a.c.e.m.o.b
import d.t.g
import d.t.h

import k.a.a.a
import k.a.a.c0_2
import k.a.a.k_2
import k.a.a.l_2
import k.a.a.x_2

import dmw.mangacat.app.R

import t.a.i0.j.c

class SplashActivity: BaseActivity() {

    /**
     * Built once per activity from a builder lambda that imports SplashModule.module, and v()
     * hands out this same instance.
     */
    private val lifecycleProvider: k_2 = x_2(l_2(false) { builder: k_2.e ->
        c.q(builder, I(), false, null, 6, null)
        ContentStateHelper.importModule(builder, SplashModule.module, false, 2, null)
    })

    override val layoutId: Int = R.layout.splash_act

    /**
     * Nothing is created until value is first read, which in this class happens only in the
     * two-hour refresh branch of onCreate.
     */
    private val viewModelLazy: Lazy<SplashViewModel> =
        ContentStateHelper.instance(this, a.a(object : c0_2<SplashViewModel>() {}.a), null)
            .a(this, SplashActivity::mViewModel)

    private val mViewModel: SplashViewModel
        get() = viewModelLazy.value

    private var pendingUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When this activity is not the root of its task it finishes at once, so nothing else in
        // onCreate runs for that instance.
        if (!isTaskRoot) {
            finish()
            return
        }
        // Immersive sticky full screen, system bars hidden
        window.decorView.systemUiVisibility = 5894

        val sp = getSharedPreferences("app.intro.checker", Context.MODE_PRIVATE)
        // A missing key reads as 0, so a fresh install passes the i<2 check and builds the
        // BookshelfRecommendJob request.
        val i = sp.getInt("startNeedIntro", 0)
        if (i<2){
            val builder = d.j.a.a.l_2.b("BookshelfRecommendJob")
            builder.b(1L)
            builder.r = true
            builder.a().g()
        }

        // Refresh the acts at most once every two hours
        if (System.currentTimeMillis() - h.a_4.getLong("last_fetch_acts_time", 0L) >= 2 * 60 * 60 * 1000){
            val editor = h.a_4.edit()
            g.a.invoke(editor)
            editor.apply()
            // A successful needUpdate result is ignored and an error is only printed, so a failed
            // refresh does not stop the splash flow.
            viewModelLazy.value.apply {
                actRepository.needUpdate()
                    .d(b.n(this))
                    .c({

                    },{
                        it.printStackTrace()
                    })
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array arrives when the request is interrupted, and then nothing is
        // posted or shown.
        if (grantResults.isEmpty()) {
            return
        }

        // Only the first entry is read, matching the single-permission request made in onStart,
        // and requestCode is not checked. A grant starts after 300 ms, while a denial offers the
        // settings screen and hands cancellation to ExitOnCancelListener.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            window.decorView.postDelayed(DelayedStartRunnable(this), 300)
        } else {
            AlertDialog.Builder(this)
                .setMessage(getString(R.string.splash_permission_hint_secondary))
                .setTitle(getString(R.string.splash_permission_hint_title))
                .setPositiveButton(getString(R.string.splash_open_permission), OpenSettingsListener(this))
                .setOnCancelListener(ExitOnCancelListener(this)).create().show()
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so coming back from the settings screen or a dialog checks
        // the permission again; when it is granted, DelayedStartRunnable runs after 1500 ms.
        if (PermissionChecker.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED) {
            window.decorView.postDelayed(DelayedStartRunnable(this), 1500)
        } else {
            // Below API 23 the permission is granted at install, so this else path normally does
            // nothing there.
            if (Build.VERSION.SDK_INT >= 23) {
                // After an earlier refusal the rationale dialog comes first and its button goes to
                // RequestPermissionListener; otherwise the system prompt is requested directly
                // with code 1.
                if (shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder(this)
                        .setMessage(getString(R.string.splash_permission_hint))
                        .setTitle(getString(R.string.splash_permission_hint_title))
                        .setPositiveButton(getString(R.string.splash_open_permission), RequestPermissionListener(this))
                        .setOnCancelListener(FinishOnCancelListener(this)).create().show()
                } else {
                    requestPermissions(arrayOf(WRITE_EXTERNAL_STORAGE), 1)
                }
            }
        }
    }

    override fun J(): Int = layoutId

    /**
     * Left empty so the back key cannot leave the splash screen.
     */
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        d.a.e0.b.c(this, ResumeCallback(this))
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus returns after the permission prompt or a dialog closes, and the same flag value is
        // set again each time.
        window.decorView.systemUiVisibility = 5894
    }

    override fun v(): k_2 = lifecycleProvider
}
