/*
 * Shows a screen with a toolbar and an underlined link, opened through start with a SKU id carried
 * as an intent extra. onCreate applies the status bar, sets the layout, reads skuId, and wires the
 * toolbar's back icon to a BackClickListener and the link to a LinkClickListener, each given this
 * activity.
 */
package com.norleren.comic.app.component.accountcenter.vip.managementrenewal

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import common.view.util.system.statusbar.StatusBarHelper
import core.main.app.ui.component.account.vip.renewal.BackClickListener
import core.main.app.ui.component.account.vip.renewal.LinkClickListener
import dmw.mangacat.app.R
import tools.binding.view.inject.InjectionUtils

class ManagementRenewalActivity : AppCompatActivity() {
    private val mToolbar: Toolbar by InjectionUtils.bindView(this, R.id.toolbar)
    val mViewLink: TextView by InjectionUtils.bindView(this, R.id.management_renewal_link)

    var skuId: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.applyStatusBar(window, true)
        setContentView(R.layout.activity_management_renewal)
        // A missing extra leaves skuId empty rather than null, so readers of this public field
        // never see null.
        skuId = intent.getStringExtra(EXTRA_SKU_ID) ?: ""
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
        mToolbar.setNavigationOnClickListener(BackClickListener(this))
        // Assigning flags replaces every other paint flag with underline alone, so anti-aliasing
        // has to be switched back on afterwards; swapping these two lines would leave the link
        // without anti-aliasing.
        mViewLink.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mViewLink.paint.isAntiAlias = true
        mViewLink.setOnClickListener(LinkClickListener(this))
    }

    companion object {
        const val EXTRA_SKU_ID = "sku_id"
        fun start(context: Context, skuId: String) {
            val intent = Intent(context, ManagementRenewalActivity::class.java)
                .putExtra(EXTRA_SKU_ID, skuId)
            context.startActivity(intent)
        }
    }

}
