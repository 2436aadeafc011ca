/*
 * Builds the reader's settings panel as a two-tab pager: the first page holds chapter navigation,
 * the progress bar and per-book switches, and the second holds brightness, theme, page-turn,
 * line-spacing, font-size and font-style controls. The constructor inflates both pages and binds
 * each control to a field. onFinishInflate then attaches the listeners, most of them handler
 * objects that are given this view, and some also an integer. The next and previous chapter
 * buttons are handled inline. The reader pushes its state in through setters such as setTheme,
 * setTextSize and setAnimation, and the handlers read the controls back through the public
 * getters.
 */
package com.belvenix.app.ui.reader

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import app.analytics.fb.EventLogger
import app.analytics.fb.TypedHolder
import app.framework.common.ui.reader_group.WelvaNoConfig
import app.indicator.PageIndicatorListener

import com.android.billingclient.api.dpToPx
import com.belvenix.app.widgets.SegmentSeekBar
import com.belvenix.app.ui.reader.ReaderSettingViewWrapper as FontSeekListener

import dmw.mangacat.app.R

import group.deny.app.util.ToastUtils

import java.util.concurrent.TimeUnit

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import elritix.io.component.widget.RadioGroupLayout

import com.jakewharton.rxbinding3.view.clicks

/**
 * Three-argument FrameLayout constructor with no default style attribute. Every control field is
 * bound in init, so the getters and setters can be used as soon as construction ends.
 */
class ReaderSettingView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    @JvmField
    var menuEventListener: ChapterSeekListener? = null
    /**
     * lateinit: reading it directly before a listener is assigned throws. The
     * mTextTypeChangedListener getter checks isInitialized and returns null instead.
     */
    lateinit var settingChangeListener: BrightnessListener
    /** Sets [settingChangeListener] (the reader fragment's call). */
    @JvmName("assignSettingChangeListener")
    fun setSettingChangeListener(listener: BrightnessListener) {
        settingChangeListener = listener
    }
    private var enabled = true
    /**
     * The order must match pageViews: index 0 titles the current-chapter page and index 1 titles
     * the display page.
     */
    @JvmField
    val tabTitles = arrayOf(
        context.getString(R.string.reader_setting_tab_current),
        context.getString(R.string.reader_setting_tab_display)
    )

    private lateinit var pageViews: Array<View>
    lateinit var brightnessSeekBar: SeekBar
    private lateinit var brightnessSystemView: TextView
    private lateinit var animationGroup: RadioGroupLayout
    private lateinit var themeGroup: RadioGroupLayout
    private lateinit var line1: View
    private lateinit var line2: View
    private lateinit var line3: View
    private lateinit var lineDefault: TextView
    private lateinit var fontSeekBar: SegmentSeekBar
    private lateinit var fontBig: ImageView
    private lateinit var fontSmall: ImageView
    private lateinit var fontStyleGroup: RadioGroup
    lateinit var brightnessLabel: TextView
    lateinit var themeLabel: TextView
    /** The more-settings label and the volume-key paging switch, which the theme picker's handler themes with the rest. */
    lateinit var moreSettingsLabel: TextView
    lateinit var volumeKeyPaging: SwitchCompat
    private lateinit var fontLabel: TextView
    private lateinit var fontStyleText: TextView
    private lateinit var lineLabel: TextView
    private lateinit var animationLabel: TextView
    private lateinit var fontSystem: TextView
    private lateinit var fontLato: TextView
    private lateinit var fontLibre: TextView

    private lateinit var nextButton: View
    private lateinit var previousButton: View
    lateinit var progressSeekBar: SeekBar
    lateinit var progressText: TextView

    private lateinit var catalogButton: View
    private lateinit var modeButton: View
    private lateinit var modeIcon: ImageView
    private lateinit var modeText: TextView
    private lateinit var detailsButton: View
    private lateinit var chapterCommentButton: View
    private lateinit var autoUnlockSwitch: SwitchCompat
    private lateinit var paragraphCommentsSwitch: SwitchCompat
    private lateinit var sendCommentsButton: View

    private lateinit var catalogText: TextView
    private lateinit var detailsText: TextView
    private lateinit var autoUnlockText: TextView
    private lateinit var sendCommentsText: TextView
    private lateinit var paragraphCommentsText: TextView

    /** Whether the screen brightness follows the system's; the brightness slider is off meanwhile. */
    var isSystemBrightness = false

    // The setting panel's click and font listeners read the view and its listeners by these names.
    val systemBrightnessView: TextView get() = brightnessSystemView
    /**
     * Returns null rather than throwing when no setting listener has been assigned yet. listener
     * and settingListener below both go through this check.
     */
    val mTextTypeChangedListener: BrightnessListener?
        get() = if (this::settingChangeListener.isInitialized) settingChangeListener else null
    val mMenuActionListener: ChapterSeekListener? get() = menuEventListener

    // The theme picker's handler (EventLogger) reads the panel's views and maps by these names.
    val themeIds: Map<Int, String> get() = themeMap
    val listener: BrightnessListener? get() = mTextTypeChangedListener
    val settingListener: BrightnessListener? get() = mTextTypeChangedListener
    val flipOptionIds: List<Int> get() = animationIds
    val fontSmallIcon: ImageView get() = fontSmall
    val fontBigIcon: ImageView get() = fontBig
    val fontSizeLabel: TextView get() = fontLabel
    val lineSpacingLabel: TextView get() = lineLabel
    val lineSpacingSmall: View get() = line1
    val lineSpacingMedium: View get() = line2
    val lineSpacingLarge: View get() = line3
    val pageModeLabel: TextView get() = animationLabel
    /**
     * The four page-mode getters look up their buttons in animationGroup on each call; !! throws
     * if the layout lacks that id.
     */
    val pageModeCover: View get() = animationGroup.findViewById<View>(R.id.reader_setting_animation_flip)!!
    val pageModeSlide: View get() = animationGroup.findViewById<View>(R.id.reader_setting_animation_shift)!!
    val pageModeScroll: View get() = animationGroup.findViewById<View>(R.id.reader_setting_animation_vertical)!!
    val pageModeNone: View get() = animationGroup.findViewById<View>(R.id.reader_setting_animation_fade)!!
    val autoBrightness: TextView get() = brightnessSystemView
    /** The auto-unlock (auto subscribe) switch and the paragraph-comments switch of the settings page. */
    val autoSubscribeSwitch: SwitchCompat get() = autoUnlockSwitch
    val paragraphCommentSwitch: SwitchCompat get() = paragraphCommentsSwitch
    /** The text-size bar that the bigger/smaller font buttons step. */
    val spacingSeekBar: SegmentSeekBar get() = fontSeekBar
    /** The settings pager's pages and their tab titles (the pager adapter reads them). */
    val views: Array<View> get() = pageViews
    val titles: Array<String> get() = tabTitles
    /** The chapter page progress bar under the menu, and the row holding it. */
    val progressBar: SeekBar get() = progressSeekBar
    /**
     * Returns whatever view directly contains the progress bar in the current-page layout.
     */
    val progressLayout: View get() = progressSeekBar.parent as View

    init {
        // Inflating with this as root attaches reader_setting_layout as the child of this
        // FrameLayout, so the returned view is this view itself.
        val view = View.inflate(context, R.layout.reader_setting_layout, this)
        val tabsIndicator = view.findViewById<MagicIndicator>(R.id.reader_setting_tabs)!!
        val pager = view.findViewById<ViewPager>(R.id.reader_setting_pager)!!
        val inflater = LayoutInflater.from(context)
        // The pager is passed only as the parent for layout parameters; with attachToRoot false,
        // the page is not added to the pager here.
        val currentPageView =
            inflater.inflate(R.layout.reader_setting_current, pager, false)
        val displayPageView =
            inflater.inflate(R.layout.reader_setting_display, pager, false)
        // The page order is current first, then display, matching tabTitles.
        pageViews = arrayOf(currentPageView, displayPageView)



        val tabsNavigator = CommonNavigator(context)
        tabsNavigator.adjustMode = true
        // The tab adapter gets this view for the titles and the pager so it can switch pages; the
        // page-change listener keeps the indicator in step with swipes.
        tabsNavigator.adapter = ReaderTabAdapter(this, pager)
        tabsIndicator.navigator = tabsNavigator
        pager.addOnPageChangeListener(PageIndicatorListener(tabsIndicator, 0))
        pager.adapter = ReaderSettingPagerAdapter(this)

        // The fields from here on are looked up in the display page, not in the outer layout. Each
        // !! fails fast at construction if a layout is missing an id.
        brightnessSeekBar = displayPageView.findViewById(R.id.reader_setting_brightness_progress)!!
        brightnessSystemView =
            displayPageView.findViewById(R.id.reader_setting_brightness_system)!!
        animationGroup = displayPageView.findViewById(R.id.reader_setting_animation)!!
        themeGroup = displayPageView.findViewById(R.id.reader_setting_theme)!!
        line1 = displayPageView.findViewById(R.id.reader_setting_line_1)!!
        line2 = displayPageView.findViewById(R.id.reader_setting_line_2)!!
        line3 = displayPageView.findViewById(R.id.reader_setting_line_3)!!
        lineDefault = displayPageView.findViewById(R.id.reader_setting_line_default)!!
        fontSeekBar = displayPageView.findViewById(R.id.reader_setting_font_progress)!!
        fontBig = displayPageView.findViewById(R.id.reader_setting_font_big)!!
        fontSmall = displayPageView.findViewById(R.id.reader_setting_font_small)!!
        fontStyleGroup = displayPageView.findViewById(R.id.reader_setting_font_style_layout)!!
        brightnessLabel = displayPageView.findViewById(R.id.reader_setting_brightness_label)!!
        themeLabel = displayPageView.findViewById(R.id.reader_setting_theme_label)!!
        moreSettingsLabel = displayPageView.findViewById(R.id.reader_setting_more_label)!!
        volumeKeyPaging = displayPageView.findViewById(R.id.reader_setting_volume_key)!!
        fontLabel = displayPageView.findViewById(R.id.reader_setting_font_label)!!
        fontStyleText = displayPageView.findViewById(R.id.reader_setting_font_style)!!
        lineLabel = displayPageView.findViewById(R.id.reader_setting_line_label)!!
        animationLabel = displayPageView.findViewById(R.id.reader_setting_animation_label)!!
        fontSystem = displayPageView.findViewById(R.id.reader_setting_font_system)!!
        fontLato = displayPageView.findViewById(R.id.reader_setting_font_lato)!!
        fontLibre = displayPageView.findViewById(R.id.reader_setting_font_libre)!!


        // Navigation, progress and switch controls live in the current-chapter page.
        previousButton = currentPageView.findViewById(R.id.reader_setting_previous)!!
        nextButton = currentPageView.findViewById(R.id.reader_setting_next)!!
        progressSeekBar = currentPageView.findViewById(R.id.reader_setting_progress)!!
        progressText = currentPageView.findViewById(R.id.reader_setting_progress_text)!!


        catalogButton = currentPageView.findViewById(R.id.reader_setting_catalog)!!
        modeButton = currentPageView.findViewById(R.id.reader_setting_mode)!!
        modeIcon = currentPageView.findViewById(R.id.reader_setting_mode_icon)!!
        modeText = currentPageView.findViewById(R.id.reader_setting_mode_text)!!
        detailsButton = currentPageView.findViewById(R.id.reader_setting_details)!!
        autoUnlockSwitch = currentPageView.findViewById(R.id.reader_setting_auto_unlock)!!
        paragraphCommentsSwitch = currentPageView.findViewById(R.id.reader_setting_show_paragraph_comments_switch)!!
        sendCommentsButton = currentPageView.findViewById(R.id.reader_setting_send_comments)!!
        chapterCommentButton = currentPageView.findViewById(R.id.btn_chapter_comment)!!

        catalogText = currentPageView.findViewById(R.id.reader_setting_catalog_text)!!
        detailsText = currentPageView.findViewById(R.id.reader_setting_details_text)!!
        autoUnlockText = currentPageView.findViewById(R.id.reader_setting_auto_unlock_text)!!
        sendCommentsText = currentPageView.findViewById(R.id.reader_setting_send_comments_text)!!
        paragraphCommentsText =
            currentPageView.findViewById(R.id.reader_setting_paragraph_comments_text)!!

        // Text longer than 8 characters is set to 9sp and shorter text to 14sp
        // (TextView.setTextSize with a float uses sp). A 10-character label therefore gets 9sp.
        if (lineDefault.text.length>8) {
            lineDefault.textSize = 9f
        }else{
            lineDefault.textSize = 14f
        }



    }
    /**
     * Despite the parameter name, this takes a theme id, the values of themeMap, and sets the font
     * slider's three colours. The five light themes share the same first two colours and differ
     * only in the third. The night theme uses its own first two colours and a colour resource as
     * the third. The ColorDrawables are built anew on every call and only their color value is
     * passed on.
     */
    private fun setFontProgress(font: String) {

        val colorTheme1 = ColorDrawable(Color.parseColor("#F1E8D7"))
        val colorTheme2 = ColorDrawable(Color.parseColor("#F3D89C"))
        val colorTheme3 = ColorDrawable(Color.parseColor("#F0D0DE"))
        val colorTheme4 = ColorDrawable(Color.parseColor("#FFFFFF"))
        val colorTheme5 = ColorDrawable(Color.parseColor("#B3D4B4"))
        val colorTheme6 = ContextCompat.getColor(getContext(),R.color.color_1C1C1C)


        // String matching is exact, so an id outside themeMap's values falls through to the else
        // branch.
        when (font) {
            // Night theme
            "night_theme" -> fontSeekBar?.run {
                setColors(
                    ContextCompat.getColor(getContext(),R.color.color_99fff),
                    ContextCompat.getColor(getContext(),R.color.color_1afff),
                    colorTheme6
                )
            }

            // Light theme 1
            "theme.1" -> fontSeekBar?.run {
                setColors(
                    ContextCompat.getColor(getContext(),R.color.color_8022162e),
                    ContextCompat.getColor(getContext(),R.color.color_1a22162e),
                    colorTheme1.color
                )
            }

            // Light theme 2
            "theme.2" -> fontSeekBar?.run {
                setColors(
                    ContextCompat.getColor(getContext(),R.color.color_8022162e),
                    ContextCompat.getColor(getContext(),R.color.color_1a22162e),
                    colorTheme2.color
                )
            }

            // Light theme 3
            "theme.3" -> fontSeekBar?.run {
                setColors(
                    ContextCompat.getColor(getContext(),R.color.color_8022162e),
                    ContextCompat.getColor(getContext(),R.color.color_1a22162e),
                    colorTheme3.color
                )
            }

            // Light theme 4
            "theme.4" -> fontSeekBar?.run {
                setColors(
                    ContextCompat.getColor(getContext(),R.color.color_8022162e),
                    ContextCompat.getColor(getContext(),R.color.color_1a22162e),
                    colorTheme4.color
                )
            }

            // Light theme 5
            "theme.5" -> fontSeekBar?.run {
                setColors(
                    ContextCompat.getColor(getContext(),R.color.color_8022162e),
                    ContextCompat.getColor(getContext(),R.color.color_1a22162e),
                    colorTheme5.color
                )
            }

            // Any other value leaves the colors unchanged
            else -> fontSeekBar?.run {

            }
        }
    }




    /**
     * Property initializers and init blocks run in source order, so this list, themeMap, textSizes
     * and fontIds are still unset while init runs. The init block must not use them. The list
     * position is the animation index that setAnimation receives.
     */
    private val animationIds = listOf(
        R.id.reader_setting_animation_flip,
        R.id.reader_setting_animation_shift,
        R.id.reader_setting_animation_vertical,
        R.id.reader_setting_animation_fade
    )

    /**
     * Maps each theme radio button id to its theme id string. setTheme searches it by value, and
     * the theme handler reads it through themeIds.
     */
    private val themeMap = mapOf(
        R.id.reader_setting_theme_1 to "theme.1",
        R.id.reader_setting_theme_2 to "theme.2",
        R.id.reader_setting_theme_3 to "theme.3",
        R.id.reader_setting_theme_4 to "theme.4",
        R.id.reader_setting_theme_5 to "theme.5",
        R.id.reader_setting_theme_6 to "night_theme"
    )

    /**
     * Seven font-size steps; setTextSize maps a step at index i to slider position i + 1, so the
     * positions run from 1 to 7.
     */
    @JvmField
    val textSizes = arrayOf(14, 16, 18, 20, 22, 24, 26)

    /**
     * The list order must match the index that setTextFont picks: SYSTEM is 0, LATO is 1 and LIBRE
     * is 2.
     */
    private val fontIds = listOf(
        R.id.reader_setting_font_system,
        R.id.reader_setting_font_lato,
        R.id.reader_setting_font_libre
    )

    fun setMenuEventListener(listener: ChapterSeekListener) {
        menuEventListener = listener
    }

    /**
     * The button offers the other mode. When the reader is not in night mode, it shows the night
     * icon and text; when it is, it shows the day ones.
     */
    fun setNightTheme(isNightTheme: Boolean) {
        modeText.run {
            if (!isNightTheme) {
                modeIcon.setImageResource(R.drawable.ic_reader_mode_night)
                text = context.getString(R.string.reader_setting_night)
            } else {
                modeIcon.setImageResource(R.drawable.ic_reader_mode_day)
                text = context.getString(R.string.reader_setting_day)
            }
        }
    }

    fun setAutoUnlock(autoUnlock: Boolean) {
        autoUnlockSwitch.isChecked = autoUnlock
    }

    fun setShowParagraphComments(show: Boolean) {
        paragraphCommentsSwitch.isChecked = show
    }

    /**
     * isAuto picks the selected or normal icon and disables the slider while the system brightness
     * is used. Each call also sets the slider's max to 255 and its position to 30, whichever
     * branch is taken.
     */
    fun setBrightness(isAuto: Boolean) {
        val drawable = if (isAuto) {
            R.drawable.ic_reader_brightness_selected
        } else {
            R.drawable.ic_reader_brightness_normal
        }
        // The icon goes in the left slot of the text view, with no other compound drawables.
        brightnessSystemView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
        brightnessSeekBar.run {
            isEnabled = !isAuto
            max = 255
            progress = 30
        }
    }

    /**
     * Any index outside 0..3 falls back to DEFAULT_VALUE. For example, 5 fails the size check and
     * becomes 0 (flip); -1 passes the size check but fails the non-negative check and also becomes
     * 0; 2 selects the vertical option.
     */
    fun setAnimation(animation: Int) {
        val id = animationIds.run {
            this[(animation.takeIf { it < size }
                ?: DEFAULT_VALUE).takeIf { it >= 0 } ?: DEFAULT_VALUE]
        }
        animationGroup.setChecked(id)
    }

    /**
     * Checks the button whose mapped value equals themeId. The values are all distinct, so at most
     * one button is checked, and an unknown id leaves the group as it was.
     */
    fun setTheme(themeId: String) {
        themeMap.forEach {
            if (it.value == themeId) {
                themeGroup.setChecked(it.key)
            }
        }
    }

    /**
     * Finds the first entry of textSizes that, after dpToPx, is at least textSize, and sets the
     * slider to that index plus one. A textSize at or below the first converted entry gives index
     * 0, which is position 1. A textSize above every entry gives -1, which is also sent to
     * position 1.
     */
    fun setTextSize(textSize: Int) {
        val findIndex = textSizes.indexOfFirst {
            (it.dpToPx().toInt() >= textSize)
        }
        if (findIndex == -1) {
            fontSeekBar.setProgress(1)
        } else {
            fontSeekBar.setProgress(findIndex + 1)
        }
    }

    /**
     * The exhaustive when turns the enum into an index into fontIds, so adding a TextFontType
     * value will not compile until it is mapped here.
     */
    fun setTextFont(textType: TextFontType) {
        fontStyleGroup.check(fontIds[when (textType) {
            TextFontType.SYSTEM -> 0
            TextFontType.LATO -> 1
            TextFontType.LIBRE -> 2
        }])
    }

    /**
     * The framework calls this only after the view is inflated from XML, so the listeners are
     * attached only in that case. It runs after the constructor, so every lateinit control it uses
     * is already bound.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        brightnessSystemView.setOnClickListener(ReaderSettingClickListener(this, 0))

        brightnessSeekBar.setOnSeekBarChangeListener(ReaderSeekBarListener(this, 1))
        // FontSeekListener is the import alias for ReaderSettingViewWrapper.
        fontSeekBar.setOnSeekListener(FontSeekListener(this))
        themeGroup.setOnCheckedChangeListener(EventLogger(this))
        animationGroup.setOnCheckedChangeListener(TypedHolder(this, 16))
        fontStyleGroup.setOnCheckedChangeListener(FontChangeListener(this))


        // The same click-listener class serves every tappable control; each control gets its own
        // integer alongside this view.
        line1.setOnClickListener(ReaderSettingClickListener(this, 13))
        line2.setOnClickListener(ReaderSettingClickListener(this, 1))
        line3.setOnClickListener(ReaderSettingClickListener(this, 2))
        lineDefault.setOnClickListener(ReaderSettingClickListener(this, 3))
        catalogButton.setOnClickListener(ReaderSettingClickListener(this, 4))
        modeButton.setOnClickListener(ReaderSettingClickListener(this, 5))
        detailsButton.setOnClickListener(ReaderSettingClickListener(this, 6))
        autoUnlockSwitch.setOnClickListener(ReaderSettingClickListener(this, 7))
        paragraphCommentsSwitch.setOnClickListener(ReaderSettingClickListener(this, 8))
        chapterCommentButton.setOnClickListener(ReaderSettingClickListener(this, 9))
        sendCommentsButton.setOnClickListener(ReaderSettingClickListener(this, 10))

        // throttleFirst passes the first tap and drops further taps for the next 200 ms. The
        // Disposable returned by subscribe is not kept.
        nextButton.clicks().throttleFirst(200, TimeUnit.MILLISECONDS).subscribe {
            menuEventListener?.let {
                // This cast throws ClassCastException if the listener is any ChapterSeekListener
                // other than a WelvaNoConfig.
                val readerCfg = it as WelvaNoConfig
                val welvaNoFragment = readerCfg.fragment
                // Nothing happens while the fragment's giftVisible flag is true.
                if (welvaNoFragment.giftVisible.not()) {
                    val chapterItems = welvaNoFragment.viewModel.chapterItems()
                    // A null next id shows the reached-the-end toast. Otherwise the fragment's
                    // currentIndex becomes that id, and the chapter is loaded with 0L and false as
                    // the other arguments.
                    when (chapterItems.nextChapterId == null) {
                        true -> ToastUtils.showToast(
                            welvaNoFragment.requireContext(),
                            welvaNoFragment.getString(R.string.message_reach_ending)
                        )
                        else -> {
                            welvaNoFragment.currentIndex = chapterItems.nextChapterId
                            welvaNoFragment.viewModel.loadChapter(
                                0L,
                                welvaNoFragment.currentIndex,false
                            )
                        }
                    }
                }
            }
        }
        // Mirrors the next button: the same 200 ms throttle, the same cast and gift check, but it
        // uses preChapterId and the reached-the-start message.
        previousButton.clicks().throttleFirst(200, TimeUnit.MILLISECONDS).subscribe {
            menuEventListener?.let {
                val readerCfg = it as WelvaNoConfig
                val welvaNoFragment = readerCfg.fragment
                if (welvaNoFragment.giftVisible.not()) {
                    val chapterItems = welvaNoFragment.viewModel.chapterItems()
                    when (chapterItems.preChapterId == null) {
                        true -> ToastUtils.showToast(
                            welvaNoFragment.requireContext(),
                            welvaNoFragment.getString(R.string.message_reach_starting)
                        )
                        else -> {
                            welvaNoFragment.currentIndex = chapterItems.preChapterId
                            welvaNoFragment.viewModel.loadChapter(
                                0L,
                                welvaNoFragment.currentIndex,false
                            )
                        }
                    }
                }
            }
        }
        // The chapter progress bar shares its listener class with the brightness bar and is told
        // apart by passing 0 instead of 1.
        progressSeekBar.setOnSeekBarChangeListener(ReaderSeekBarListener(this, 0))


        // The bigger and smaller font buttons get their own integers; spacingSeekBar exposes the
        // font slider that they step.
        fontBig.setOnClickListener(ReaderSettingClickListener(this, 11))
        fontSmall.setOnClickListener(ReaderSettingClickListener(this, 12))

    }

    companion object {
        private const val DEFAULT_VALUE = 0

        /** Colours the panel's font slider for the theme picked (themeId as in themeMap). */
        fun applyTheme(view: ReaderSettingView, themeId: String) {
            view.setFontProgress(themeId)
        }
    }

}
