/*
 * Shows the nickname editing screen. It installs the layout's toolbar as the action bar, with an
 * up arrow and the update-nickname title, and puts a NickNameFragment into the container view.
 * Each pause and resume is reported to Umeng's MobclickAgent.
 */
package com.norleren.comic.app.component.accountcenter.nickname

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.view.MenuItem
import com.umeng.analytics.MobclickAgent
import dmw.mangacat.app.R

class NickNameActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_nick_name)
        setSupportActionBar(findViewById(R.id.toolbar))

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.show()

            actionBar.setTitle(getString(R.string.title_update_nick))
        }

        // replace swaps out any fragment the container already holds, including one restored after
        // recreation, so only one NickNameFragment sits there.
        supportFragmentManager.beginTransaction().replace(R.id.container, NickNameFragment()).commit()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // The toolbar's up arrow behaves like the back button.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    // 友盟统计
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    companion object
}
