/*
 * Shows a full-screen channel choice made of girl, boy and skip views, each wired through
 * b.y(...).x(...) to its own action object that holds this activity. saveGender stores a chosen
 * value under the "gender" key and then posts NavigateRunnable on the decor view.
 */
package com.norleren.comic.app.component.splash

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import d.k.a.c.e.m.o.b
import d.t.h

import dmw.mangacat.app.R

import t.a.i0.b.a

class SelectChannelActivity : AppCompatActivity(){

    companion object{
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Immersive sticky full screen, system bars hidden
        window.decorView.systemUiVisibility = 5894
        setContentView(R.layout.activity_select_channel)

        // All three views get the same trailing a.e, a.c, a.d_4 arguments and differ only in the
        // action object built with this activity.
        b.y(findViewById<ConstraintLayout>(R.id.con_girl))
            .x(
                SelectGirlAction(
                    this),
                a.e,
                a.c,
                a.d_4)

        b.y(findViewById<ConstraintLayout>(R.id.con_boy)).x(
            SelectBoyAction(
                this),
            a.e,
            a.c,
            a.d_4)

        b.y(findViewById<TextView>(R.id.tv_skip)).x(
            SkipChannelAction(this),a.e,a.c,
            a.d_4
        )
    }

    fun saveGender(gender: Int) {
        h.a_4.edit().putInt("gender", gender).apply()
        // Navigation does not happen at once: NavigateRunnable runs on the decor view's queue 300
        // ms after the write is queued.
        window.decorView.postDelayed(NavigateRunnable(this@SelectChannelActivity), 300)
    }
}
