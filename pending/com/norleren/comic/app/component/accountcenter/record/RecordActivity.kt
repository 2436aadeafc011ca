/*
 * Hosts one record list chosen by the "recordType" intent extra and titles the action bar for it.
 * Type 2 shows rewards and type 3 shows chapter subscriptions for the "bookId" extra. Any other
 * value, type 1 included, leaves the container empty while type 1 still gets a title.
 */
package com.norleren.comic.app.component.accountcenter.record

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.norleren.comic.app.component.accountcenter.record.reward.RewardFragment
import com.norleren.comic.app.component.accountcenter.record.subscribe.ChapterSubscribeFragment
import dmw.mangacat.app.R

class RecordActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_book_subscribe)

        findViewById<Toolbar>(R.id.toolbar).let{
            setSupportActionBar(it)
        }

        if("com.dalnetec.i18n.app" == "dmw.mangacat.app"){
            findViewById<Toolbar>(R.id.toolbar)!!.setNavigationIcon(R.drawable.ic_back)
        }

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            val itemTitleRes = when (intent.getIntExtra("recordType", -1)) {
                1 ->
                    R.string.title_package_log

                2 ->
                    R.string.title_reward_log

                3 ->
                    R.string.title_subscription_detail_log

                else -> 0
            }
            // A type without a known title keeps the action bar's default title.
            if (itemTitleRes != 0) {
                it.title = getString(itemTitleRes)
            }
            val bookName = intent.getStringExtra("bookName") ?: ""
            // A non-blank book name overrides the type title.
            if (bookName.isNotBlank()) {
                it.title = bookName
            }
        }

        supportFragmentManager.beginTransaction().run {

            val fragment: Fragment? = when (intent.getIntExtra("recordType", -1)) {
                2 -> {
                    RewardFragment()
                }
                3 -> {
                    // The book id is passed on as a fragment argument; a missing extra stores null
                    // under the key.
                    ChapterSubscribeFragment().apply {
                        arguments = Bundle().apply {
                            putString("bookId", intent.getStringExtra("bookId"))
                        }
                    }
                }
                else -> {
                    null
                }
            }

            if (fragment != null) {
                replace(R.id.container, fragment)
            }

            // Committed even when no fragment was chosen; the transaction then holds no
            // operations.
            commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow acts like back, and the base handler's result is still returned.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
