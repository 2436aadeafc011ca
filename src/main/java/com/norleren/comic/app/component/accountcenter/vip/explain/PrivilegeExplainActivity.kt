/*
 * Hosts PrivilegeExplainFragment full-screen in android.R.id.content; start launches it from any
 * Context.
 */
package com.norleren.comic.app.component.accountcenter.vip.explain

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import d0.a.a.d.a

class PrivilegeExplainActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, PrivilegeExplainActivity::class.java)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        a.a.a(window, true)

        // replace runs on every onCreate, so after recreation a fresh fragment swaps out the one
        // the fragment manager restored.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, PrivilegeExplainFragment())
            .commit()
    }
}
