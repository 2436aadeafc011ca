/*
 * Shows a swipeable full-screen preview of image urls passed in the launching intent, with a row
 * of dots for the pages. startPreviewActivity packs the urls and a start index into the intent.
 * onCreate reads them back, gives the urls to a PreviewPagerAdapter, builds one dot per url and
 * then jumps to the start index. The up arrow in the toolbar acts as back.
 */
package com.belvenix.app.ui.feedback.preview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.indicator.PageIndicatorListener
import com.android.billingclient.api.c0_2
import com.belvenix.app.BaseActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import dmw.mangacat.app.R
import pager.PreviewPagerAdapter

@SensorsDataIgnoreTrackAppViewScreen
class PreviewActivity : BaseActivity() {
    lateinit var previewPager: PhotoViewPager
    /**
     * These are assigned only in onCreate, and the dot container and drawables only when at least
     * one url arrived; reading them before that throws UninitializedPropertyAccessException.
     */
    lateinit var indicatorContainer: LinearLayoutCompat
    lateinit var defaultDot: GradientDrawable
    /**
     * One instance of each drawable is shared by all the dot views rather than one per view.
     */
    lateinit var selectedDot: GradientDrawable

    // The dot row and its two drawables under the names the page listener reads.
    val mIndicatorContainer: ViewGroup get() = indicatorContainer
    val mSelected: Drawable? get() = selectedDot
    val mDefault: Drawable? get() = defaultDot

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            // The blank title leaves only the up arrow in the toolbar.
            actionBar.title = ""
        }

        // A missing extra gives an empty array, which means an empty pager and no dots.
        val thumbs = intent.getStringArrayExtra("thumb") ?: emptyArray()
        val position = intent.getIntExtra("position", 0)

        previewPager = findViewById<PhotoViewPager>(R.id.preview_page)!!
        val pagerAdapter = PreviewPagerAdapter(supportFragmentManager, thumbs)
        previewPager.adapter = pagerAdapter
        previewPager.addOnPageChangeListener(PageIndicatorListener(this, 1))
        val itemCount = thumbs.size
        // With no urls, the dot row and both drawables stay unassigned.
        if (itemCount > 0) {
            indicatorContainer = findViewById<LinearLayoutCompat>(R.id.preview_indicator)!!
            val size = c0_2.a(8)
            defaultDot = GradientDrawable().apply {
                setSize(size, size)
                setColor(Color.parseColor("#4dffffff"))
                // The radius is the full side, so it is at least half of it, and GradientDrawable
                // draws each square dot as a circle.
                cornerRadius = size.toFloat()
            }
            selectedDot = GradientDrawable().apply {
                setSize(size, size)
                setColor(ContextCompat.getColor(this@PreviewActivity, R.color.white))
                cornerRadius = size.toFloat()
            }
            for (index in 0 until itemCount) {
                val indicator = ImageView(this)
                // Dot 0 starts selected whatever the start position is.
                indicator.setImageDrawable(if (index == 0) selectedDot else defaultDot)
                indicator.setPadding(c0_2.a(2), 0, c0_2.a(2), 0)
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                indicatorContainer.addView(indicator, layoutParams)
            }
        }
        // This is set last, after the listener and dots exist, so any page-change callback from
        // this jump finds them in place.
        previewPager.currentItem = position
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home item still falls through to super and to tracking below.
            onBackPressed()
        }
        // super runs before trackMenuItem, and its result is the value returned.
        val result = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return result
    }

    companion object {
        const val DEFAULT_ID = 0

        /** Opens the preview of the image urls [thumbs] at [position]. */
        @JvmStatic
        fun startPreviewActivity(context: Context, thumbs: Array<String>, position: Int) {
            // The extra keys must match the ones onCreate reads, "thumb" and "position"; a missing
            // position falls back to 0.
            context.startActivity(
                Intent(context, PreviewActivity::class.java)
                    .putExtra("thumb", thumbs)
                    .putExtra("position", position)
            )
        }
    }
}
