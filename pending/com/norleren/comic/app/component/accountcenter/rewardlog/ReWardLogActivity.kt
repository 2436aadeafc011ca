/*
 * Hosts the reward log screen. The toolbar becomes the action bar, titled account_reward_log, and
 * the container is filled with a ReWardLogFragment.
 */
package com.norleren.comic.app.component.accountcenter.rewardlog

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.qingmei2.rhine.base.view.activity.BaseActivity
import dmw.mangacat.app.R
import t.a.i0.j.c

class ReWardLogActivity : BaseActivity() {
    companion object;

    override val layoutId = R.layout.activity_payment

    private val toolbar: Toolbar by c.g(this, R.id.toolbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setTitle(R.string.account_reward_log)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // This runs on every onCreate, so after recreation a fresh fragment replaces any restored
        // one under the same class-name tag.
        supportFragmentManager.beginTransaction().replace(R.id.container,
                ReWardLogFragment(),
                ReWardLogFragment::class.java.simpleName)
                .commit()
    }
    /**
     * Home triggers back navigation but still falls through to super, whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
