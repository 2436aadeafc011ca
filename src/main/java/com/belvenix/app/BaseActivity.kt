/*
 * Base for portrait activities that route the back key through an ActionDialogDelegateFragment
 * found by tag, so a page popup or an exit dialog can take the press before the activity closes.
 * tryConsumeBack makes that decision for onBackPressed and for both public wrappers. On each
 * start, a VIP user not yet rewarded today gets a unique daily-rewards work request, and its
 * result is observed to show a rewards dialog.
 */
package com.belvenix.app

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import com.belvenix.app.ui.rewards.RewardsDialogFragment
import group.deny.app.util.ToastUtils
import group.deny.belvenix.injection.Injection
import app.work.util.ParcelReader

abstract class BaseActivity : BaseConfigActivity() {

    companion object {
        /**
         * Returns true when a dialog was shown and the press is consumed. Returns false when the
         * activity has no delegate fragment or when neither dialog appeared.
         */
        fun tryConsumeBack(
            activity: BaseActivity,
            fromFree: Boolean = false,
            exitLabelClick: Boolean = false,
            back: Boolean = false,
        ): Boolean {
            val dialogFragment = activity.delegateFragment
            return if (dialogFragment is ActionDialogDelegateFragment) {
                // back
                if (back) {
                    val page = dialogFragment.page
                    val dialogData = dialogFragment.getApplication().dialogData
                    val value = dialogData?.pops?.get(page)
                    // The page popup is tried only with a non-empty page, loaded dialogData and an
                    // entry for that page. Otherwise only the exit dialog is tried.
                    val dialogShow = if (page.isNotEmpty() && dialogData != null && value != null) {
                        val triggerNode =
                            if (fromFree) "exit_from_free" else "exit_from_vip"
                        dialogFragment.tryShowDialog(page, value, triggerNode)
                    } else {
                        false
                    }
                    dialogShow || dialogFragment.tryShowExitDialog(exitLabelClick, false)
                } else {
                    dialogFragment.tryShowExitDialog(exitLabelClick, false)
                }
            } else {
                false
            }
        }
    }

    /**
     * Lazy, so the tag lookup runs once and its result, null included, is kept for the activity's
     * life.
     */
    val delegateFragment: Fragment? by lazy {
        supportFragmentManager.findFragmentByTag("ActionDialogDelegateFragment")
    }

    override fun onBackPressed() {
        if (!tryConsumeBack(this)) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Final so the back key always goes through onBackPressed and is reported as handled.
     */
    final override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    final override fun onStart() {
        super.onStart()
        val store = Injection.instance().store
        val cacheStore = store.cacheStore
        val userId = store.balance
        // Keyed by the value of store.balance. getLong gives 0 when nothing is stored, and 0
        // counts as never rewarded.
        val lastTime = cacheStore.getLong("last_got_vip_rewards_time:" + userId)
        val currentTime = System.currentTimeMillis()
        if (Injection.isVip() && (lastTime == 0L || !ToastUtils.isSameDayGmt8(lastTime, currentTime))) {
            val getVipDailyRewardsWorkerRequest = ParcelReader.createWorkRequest(
                "GetVipDailyRewardsWorkerFox",
                null
            )
            // REPLACE drops any pending run under the same name, so repeated starts leave a single
            // request.
            ParcelReader.workManager.beginUniqueWork(
                "GetVipDailyRewardsWorkerFox",
                ExistingWorkPolicy.REPLACE,
                getVipDailyRewardsWorkerRequest
            )
                .enqueue()

            ParcelReader.workManager.getWorkInfoByIdLiveData(
                getVipDailyRewardsWorkerRequest.id
            )
                .observe(this@BaseActivity) { work ->
                    if (work == null) {
                        return@observe
                    }
                    if (work.state == WorkInfo.State.SUCCEEDED) {
                        val str = work.outputData.getString("OUTPUT_STR")
                        if (str != null) {
                            val lit = str.split(",")
                            // Needs at least three comma parts, though only two are used. "5,3,x"
                            // shows RewardsDialogFragment("5","3"). "5,3" shows nothing, and a
                            // first part of "0" shows nothing.
                            if (lit.size > 2) {
                                if ("0" != lit[0]) {
                                    RewardsDialogFragment(lit[0], lit[1]).show(supportFragmentManager, "VipRewardsDialog")
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Shows the page's retain popup for leaving a free ([free]) or paid chapter, or else the exit
     * dialog; returns true when one was shown. [fromReader] asks for the page popup first.
     */
    fun showRetainDialog(free: Boolean, fromReader: Boolean): Boolean =
        tryConsumeBack(this, fromFree = free, back = fromReader)

    /** tryConsumeBack for this activity; stopDownloads = true takes the back-press path (back). */
    fun tryConsumeBack(stopDownloads: Boolean = false): Boolean =
        tryConsumeBack(this, back = stopDownloads)
}
