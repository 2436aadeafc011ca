/*
 * Hosts the reading history screen by putting a BookHistoryFragment2 into the activity's content
 * view on every onCreate, including after recreation.
 */
package com.norleren.comic.app.component.accountcenter.readlog

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class ReadLogActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, BookHistoryFragment2())
                .commit()
    }
}
