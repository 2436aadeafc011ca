/*
 * Shows the about screen: a toolbar with an up arrow, a version label, links to the privacy policy
 * and service terms, and a hidden switch that turns on experiment options. onCreate inflates the
 * layout, binds the ButterKnife fields, and then sets up the toolbar, the version text and the
 * logo counter. The counter's subscription is held in disposables, which onDestroy disposes. The
 * switch is stored as show_experiment_options in the private option_setting preferences.
 */
package com.norleren.comic.app.component.setting

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.norleren.comic.app.component.web.ActWebActivity

import config.AppConfig

import d.k.a.c.e.m.o.b

import dmw.mangacat.app.R

import io.reactivex.disposables.CompositeDisposable

import l.a.b.b.g.j_2

open class AboutActivity : AppCompatActivity() {

    @BindView(R.id.about_version)
    lateinit var mVersion: TextView

    @BindView(R.id.about_logo)
    lateinit var mLogo: View

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    /**
     * Counts down once per emission from the logo stream. Starting at 6, the sixth emission brings
     * it to 0 and writes the flag. Later emissions push it below 0, so the filter never passes
     * again.
     */
    var clickCount = 6

    var disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.about_act)
        // Must run after setContentView so that the views exist, because reading a lateinit field
        // before binding throws.
        ButterKnife.bind(this, window.decorView)

        mToolbar.let {
            it.title = getString(R.string.about_setting)
            setSupportActionBar(it)
            // Only after setSupportActionBar does supportActionBar return this toolbar, so the up
            // arrow can be enabled.
            if (supportActionBar != null) {
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            }
        }

        mVersion.text = StringBuilder().also {
            it.append("Ver ").append(j_2.B(this))
            it.append("-build(").append("dev_07").append(")")
        }

        getSharedPreferences("option_setting", MODE_PRIVATE).let { sp ->
            if (sp.getBoolean("show_experiment_options", false)) {
                mLogo.isEnabled = false
            }
            // Tapping the logo enough times switches the experiment options on.
            disposables.add(b.y(mLogo)
                    .doOnNext {
                        clickCount -= 1
                    }
                    .filter { clickCount == 0 }
                    .subscribe {
                        // Passing true makes edit commit synchronously instead of applying in the
                        // background.
                        sp.edit(true) {
                            putBoolean("show_experiment_options", true)
                        }
                    })
        }
    }

    @OnClick
    fun clickProvacyPolicy(view: View) {
        AppConfig.getPrivacyPolicyUrl()
        ActWebActivity.start(this, AppConfig.getPrivacyPolicyUrl())
    }

    @OnClick
    fun clickServiceTerms(view: View) {
        AppConfig.getServiceTermsUrl()
        ActWebActivity.start(this, AppConfig.getServiceTermsUrl())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the logo subscription so that it does not outlive the activity.
        disposables.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
