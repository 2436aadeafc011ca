/*
 * Reader overlay that slides a top panel, bottom bar and page indicator in and out, plus a format
 * menu for theme, line spacing, font size, Chinese script and page-flip animation. panelFlags
 * records which of the two layers is up. showControls, hideControls and showFormatMenu update it
 * and animate over 300 ms, and the view itself is set GONE only when a hide animation ends with
 * both bits clear. onFinishInflate must run before anything else, since it binds every child view
 * and routes clicks, seek bars and radio groups back into this class. Format changes are written
 * to the ReaderSettings given to setSettingBuilder and committed with apply(), while page turns,
 * seeking and brightness go out through Callback.
 */
package com.zalratec.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckedTextView;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import app.reader.menu.AutoSubscribeListener;
import app.reader.menu.HideMenuTask;
import app.reader.menu.FlipAnimationListener;
import app.reader.menu.FormatMenuAnimatorListener;
import app.reader.menu.ShowMenuTask;
import app.reader.menu.style.ReaderTouchState;
import app.reader.menu.style.NightReaderStyle;

import base.ui.view.system.util.SystemUiHelper;

import core.base.ui.widget.util.screen.UiUtils;

import dmw.mangacat.app.R;

import lib.reader.engine.setting.ThemeSetting;
import lib.reader.engine.setting.ReaderSettings;
import lib.reader.engine.setting.PageStyle;

import lib.widget.ext.scroll.ScrollToCheckedTask;

import elritix.io.component.widget.RadioGroupLayout;

public class PageControllerView2 extends RelativeLayout implements
    View.OnClickListener, RadioGroupLayout.OnCheckedChangeListener {
  /**
   * True when neither the controls bit nor the format-menu bit is set.
   */
  public final boolean isPanelHidden() {
    return panelFlags == 0;
  }

  /**
   * Despite the name, this clears bit 2 and slides the format menu down by its measured height,
   * out of view, after hiding the controls and restoring fullscreen. (flags | 2) ^ 2 forces the
   * bit off whether or not it was set, e.g. 3 becomes 1 and 1 stays 1.
   */
  public void showFormatMenu() {
    hideControls(true);
    setFlag((panelFlags | 2) ^ 2);
    ObjectAnimator o =
        ObjectAnimator.ofFloat(formatMenu, "translationY", 0,
            formatMenu.getMeasuredHeight());
    o.addListener(new FormatMenuAnimatorListener(this));
    o.setDuration(300);
    o.start();
  }

  /**
   * Receives reader actions from the overlay. onSeekProgress and onSeekStop get the seek bar
   * progress first and pageCount second.
   */
  public interface Callback {
    void onNextPage();

    void onSeekStop(int i, int i2);

    void onSeekProgress(int i, int i2);

    void onPreviousPage();

    void onBrightnessChanged(int i);

    void onAutoSubscribeChanged(boolean z);

    void onAttached(PageControllerView2 view);

    void onFlipAnimationChanged(int i);
  }

  /**
   * Maps theme radio button ids to page style names. SparseArray keeps keys sorted, so valueAt(0)
   * and keyAt(0) refer to the entry with the lowest resource id, not necessarily the first one
   * put.
   */
  public static SparseArray<String> themeNames = new SparseArray<>();

  static {
    themeNames.put(R.id.format_menu_theme_default, "theme.1");
    themeNames.put(R.id.format_menu_theme_1, "theme.2");
    themeNames.put(R.id.format_menu_theme_2, "theme.3");
    themeNames.put(R.id.format_menu_theme_3, "theme.4");
    themeNames.put(R.id.format_menu_theme_4, "theme.5");
    themeNames.put(R.id.format_menu_theme_5, "default.night");
    themeNames.put(R.id.format_menu_theme_6, "theme.gray");
    themeNames.put(R.id.format_menu_theme_7, "theme.pink");
  }

  public PageControllerView2(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public View topPanel;
  public View bottomBar;
  public View indexButton;
  public View previousButton;
  public AppCompatSeekBar progressSeekBar;
  public View nextButton;
  public View fontButton;
  public AppCompatTextView brightnessButton;
  public View formatMenu;
  public TextView indicator;
  public AppCompatSeekBar brightnessSeekBar;
  public RadioGroupLayout themeGroup;
  public HorizontalScrollView themeScroll;
  public View lineSpacingNormalButton;
  public View lineSpacingLargeButton;
  public View lineSpacingSmallerButton;
  public View fontLargerButton;
  public View fontSmallerButton;
  public CheckedTextView sOrTButton;
  public Callback callback;
  public RadioGroupLayout animationGroup;
  public SwitchCompat autoSubscribeSwitch;
  public Group autoSubscribeGroup;

  public ReaderTouchState touchState = new ReaderTouchState();

  public int seekProgress;
  public int pageCount;
  public int lastClickedId;

  private void setFlag(int flag) {
    panelFlags = flag;
  }

  // Bit 1: controls shown, bit 2: format menu shown.
  public int panelFlags = 0;


  /**
   * Requires onFinishInflate to have bound indicator.
   */
  public void setPageIndicator(String indicatorText) {
    indicator.setText(indicatorText);
  }

  /**
   * Syncs the menu with the given settings and keeps them for later edits. In night mode the
   * button shows the day label and icon, offering a switch back, and otherwise the night ones.
   */
  public void setSettingBuilder(ReaderSettings settingsBuilder) {
    this.settings = settingsBuilder;
    sOrTButton.setChecked(settingsBuilder.language == ReaderSettings.Language.ZH_TW);
    if (settings.isNightMode()) {
      brightnessButton.setText("日间");
      setDayTheme();
    } else {
      setNightTheme();
    }
    pageStyle = settings.pageStyle;
    // A style name not found in themeNames gives -1, which Math.max clamps to 0, so the lowest-key
    // theme is checked instead.
    int checkId = themeNames.indexOfValue(pageStyle.getName());
    themeGroup.setChecked(themeNames.keyAt(Math.max(0, checkId)));
    // Posted so the scroll runs after the group has been laid out and the checked child has a
    // position.
    themeGroup.post(new ScrollToCheckedTask(themeGroup, themeScroll));
  }

  public ReaderSettings settings;

  public PageStyle pageStyle;

  /**
   * Counts the overlay as shown while either panel flag is set, even if its visibility is not
   * VISIBLE.
   */
  @Override
  public boolean isShown() {
    return getVisibility() == VISIBLE || !isPanelHidden();
  }

  /**
   * Always reports the event as consumed, so touches on the overlay never reach views beneath it.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    super.dispatchTouchEvent(event);
    return true;
  }

  public void setCallback(Callback callback) {
    this.callback = callback;
  }

  /**
   * Uses the enum ordinal as a child index, so the children of animationGroup must be in the same
   * order as the enum constants.
   */
  public void setFlipAnimation(flip.FlipAnimation anim) {
    int id = animationGroup.getChildAt(anim.ordinal()).getId();
    if (id != -1) {
      animationGroup.setChecked(id);
    }
  }

  /**
   * Handles every button in the bar and the format menu. Each accepted click schedules
   * hideMenuTask for 500 ms later, including clicks that match no branch.
   */
  @Override public void onClick(View v) {
    int id = v.getId();
    // Ignore a repeated click on the same view
    if (lastClickedId > 0) {
      if (lastClickedId == id) return;
    }
    lastClickedId = id;
    postDelayed(hideMenuTask, 500);
    // Page turns, the index button and the font button return early and never call
    // settings.apply().
    if (id == R.id.reader_controller_previous) {
      if (callback != null) callback.onPreviousPage();
      return;
    }
    else if (id == R.id.reader_controller_index) {
      showFormatMenu();
      if (callback != null) postDelayed(new ShowMenuTask(this),
                                        300);
      return;
    }
    else if (id == R.id.reader_controller_next) {
      if (callback != null) callback.onNextPage();
      return;
    } else if (id == R.id.reader_controller_font) {
      // Passes false so the system UI is not hidden, since the format menu stays on screen. Bit 2
      // is set and the menu slides up from its height to 0.
      hideControls(false);
      formatMenu.setVisibility(View.VISIBLE);
      setFlag(panelFlags | 2);
      ObjectAnimator o =
          ObjectAnimator.ofFloat(formatMenu, "translationY",
                                 formatMenu.getHeight(), 0);
      o.setDuration(300);
      o.start();
      return;
    }
    else if (id == R.id.reader_controller_brightness) {
      // Not night: remember the current style and switch to a fresh ThemeSetting. Night: bring
      // back the remembered style.
      if (!settings.isNightMode()) {
        pageStyle = settings.pageStyle;
        settings.setPageStyle(new ThemeSetting());
        setDayTheme();
      } else {
        // If the saved style was already a night style, the first theme in themeNames is set
        // instead of the saved object.
        if (pageStyle instanceof NightReaderStyle) {
          settings.setPageStyle(ThemeSetting.fromName(themeNames.valueAt(0)));
        } else {
          settings.setPageStyle(pageStyle);
        }
        setNightTheme();
      }
    }
    else if (id == R.id.format_menu_line_spacing_normal) {
      // Spacing values are 8, 12 and 6 dp, converted to pixels.
      settings.setLineSpacing(UiUtils.dpToPx(8));
    }
    else if (id == R.id.format_menu_line_spacing_large) {
      settings.setLineSpacing(UiUtils.dpToPx(12));
    }
    else if (id == R.id.format_menu_line_spacing_smaller) {
      settings.setLineSpacing(UiUtils.dpToPx(6));
    }
    else if (id == R.id.format_menu_font_larger) {
      // The limit is checked against the size before the change. At density 2, 30 dp is 60 px, so
      // s = 59 disables the button and the size becomes 63 px, past the limit.
      int s = settings.getFontSize();
      fontSmallerButton.setEnabled(true);
      if (s + 1 >= UiUtils.dpToPx(30)) {
        fontLargerButton.setEnabled(false);
      }
      // The 2 dp step is computed exactly and then truncated by the int cast.
      settings.setFontSize((int) (s + UiUtils.dpToPxExact(2)));
    }
    else if (id == R.id.format_menu_font_smaller) {
      // Also checked before the change. At density 2, 14 dp is 28 px, so s = 28 disables the
      // button and the size drops to 24 px.
      int s = settings.getFontSize();
      fontLargerButton.setEnabled(true);
      if (s <= UiUtils.dpToPx(14)) {
        fontSmallerButton.setEnabled(false);
      }
      settings.setFontSize((int) (s - UiUtils.dpToPxExact(2)));
    }
    else if (id == R.id.format_menu_font_SOrT) {
      // ZH_CN switches to ZH_TW, and any other language switches to ZH_CN.
      if (settings.language == ReaderSettings.Language.ZH_CN) {
        settings.setLanguage(ReaderSettings.Language.ZH_TW);
        sOrTButton.setChecked(true);
      } else {
        settings.setLanguage(ReaderSettings.Language.ZH_CN);
        sOrTButton.setChecked(false);
      }
    }
    else {
      return;
    }
    // Reached only by the brightness, line-spacing, font-size and script branches.
    settings.apply();
  }

  /**
   * The button shows the night label and icon, offering a switch to night mode.
   */
  public final void setNightTheme() {
    brightnessButton.setText("夜间");
    Drawable night =
        getResources().getDrawable(R.drawable.ic_night);
    int editionWidth = UiUtils.dpToPx(24);
    // setCompoundDrawables draws with the drawable's own bounds, so a 24 dp square is set first,
    // and the icon goes in the top slot.
    night.setBounds(0, 0, editionWidth, editionWidth);
    brightnessButton.setCompoundDrawables(null, night, null, null);
  }

  public final void setDayTheme() {
    brightnessButton.setText("日间");
    Drawable light =
        getResources().getDrawable(R.drawable.ic_light);
    int editionWidth = UiUtils.dpToPx(24);
    light.setBounds(0, 0, editionWidth, editionWidth);
    brightnessButton.setCompoundDrawables(null, light, null, null);
  }

  /**
   * Binds all child views by id and attaches this view as the click and theme-check listener.
   * Every other method depends on these fields being non-null.
   */
  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    Toolbar toolbar = findViewById(R.id.toolbar);
    topPanel = findViewById(R.id.reader_top_panel);
    bottomBar = findViewById(R.id.reader_controller_bottom_bar);
    indexButton = findViewById(R.id.reader_controller_index);
    previousButton = findViewById(R.id.reader_controller_previous);
    progressSeekBar =
        findViewById(R.id.reader_controller_progress);
    nextButton = findViewById(R.id.reader_controller_next);
    fontButton = findViewById(R.id.reader_controller_font);
    brightnessButton = findViewById(R.id.reader_controller_brightness);
    formatMenu = findViewById(R.id.format_menu_view);
    indicator = findViewById(R.id.reader_controller_indicator);
    brightnessSeekBar =
        findViewById(R.id.reader_controller_brightness_value);
    themeGroup = findViewById(R.id.format_menu_theme_group);
    themeScroll = findViewById(R.id.format_menu_theme);
    lineSpacingNormalButton = findViewById(R.id.format_menu_line_spacing_normal);
    lineSpacingLargeButton = findViewById(R.id.format_menu_line_spacing_large);
    lineSpacingSmallerButton =
        findViewById(R.id.format_menu_line_spacing_smaller);
    fontLargerButton = findViewById(R.id.format_menu_font_larger);
    fontSmallerButton = findViewById(R.id.format_menu_font_smaller);
    sOrTButton = findViewById(R.id.format_menu_font_SOrT);
    animationGroup = findViewById(R.id.format_menu_animation_group);
    autoSubscribeSwitch =
        findViewById(R.id.format_menu_auto_subscribe);
    autoSubscribeGroup = findViewById(R.id.format_menu_auto_subscribe_group);
    indexButton.setOnClickListener(this);
    previousButton.setOnClickListener(this);
    nextButton.setOnClickListener(this);
    fontButton.setOnClickListener(this);
    brightnessButton.setOnClickListener(this);

    themeGroup.setOnCheckedChangeListener(this);
    lineSpacingNormalButton.setOnClickListener(this);
    lineSpacingLargeButton.setOnClickListener(this);
    lineSpacingSmallerButton.setOnClickListener(this);
    fontLargerButton.setOnClickListener(this);
    fontSmallerButton.setOnClickListener(this);
    sOrTButton.setOnClickListener(this);

    animationGroup.setOnCheckedChangeListener(new FlipAnimationListener(
      this));
    autoSubscribeSwitch.setOnCheckedChangeListener(
        new AutoSubscribeListener(this));

    ContentResolver resolver =
        getContext().getContentResolver();
    // Stays 0 if the system brightness setting is missing.
    int brightness = 0;
    try {
      brightness =
          Settings.System.getInt(resolver, "screen_brightness");
    } catch (Settings.SettingNotFoundException e) {
      // Keep the default of 0
    }

    // Set before the brightness listener is attached, so this initial value is not reported to the
    // callback.
    brightnessSeekBar.setProgress(brightness);

    progressSeekBar
        .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
          @Override
          public void onProgressChanged(SeekBar seekBar, int progress,
                                        boolean fromUser) {
            // Stored on every change, including changes made in code, so onStopTrackingTouch
            // reports the latest value.
            seekProgress = progress;
            if (callback != null && fromUser) {
              callback.onSeekProgress(progress, pageCount);
            }
          }

          @Override
          public void onStartTrackingTouch(SeekBar seekBar) {

          }

          @Override
          public void onStopTrackingTouch(SeekBar seekBar) {
            if (callback != null) {
              callback.onSeekStop(seekProgress, pageCount);
            }
          }
        });

    brightnessSeekBar
        .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
          @Override
          public void onProgressChanged(SeekBar seekBar, int progress,
                                        boolean fromUser) {
            // Reported for every change, whether or not it came from the user.
            if (callback != null) {
              callback.onBrightnessChanged(progress);
            }
          }

          @Override
          public void onStartTrackingTouch(SeekBar seekBar) {

          }

          @Override
          public void onStopTrackingTouch(SeekBar seekBar) {

          }
        });
  }

  /**
   * A finger lifted on an empty part of the overlay hides the controls and slides the format menu
   * away.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      showFormatMenu();
      return true;
    }
    return super.onTouchEvent(event);
  }

  @Override public void onLayout(boolean changed, int left, int top,
                                 int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Whenever the bounds change, the bars are parked just off screen and the indicator is
    // collapsed and transparent. showControls then animates from these values back to 0 and 1.
    if (changed) {
      topPanel.setTranslationY(-topPanel.getHeight());
      bottomBar.setTranslationY(bottomBar.getHeight());
      indicator.setScaleY(0f);
      indicator.setAlpha(0f);
    }
  }

  
  /**
   * The same flag sets both enabled and checked, so passing false leaves the switch off and
   * disabled.
   */
  public void setAutoSubscribe(boolean autoSubscribable) {
    autoSubscribeSwitch.setEnabled(autoSubscribable);
    autoSubscribeSwitch.setChecked(autoSubscribable);
  }

  public void setAutoSubscribeShow(boolean visible) {
    autoSubscribeGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void setAnchorView(BookPageView2 view2) {


  }

  /**
   * Posted 500 ms after each accepted click in onClick.
   */
  public Runnable hideMenuTask = new HideMenuTask(this);

  /**
   * Kept so showControls can cancel a hide in progress.
   */
  private AnimatorSet hideAnimation;

  public void showControls() {
    // Cancelling still runs the hide listener's onAnimationEnd, which sets the bars GONE. The
    // visibility calls below therefore have to come after the cancel.
    if (hideAnimation != null) {
      hideAnimation.cancel();
    }
    setVisibility(VISIBLE);
    bottomBar.setVisibility(VISIBLE);
    topPanel.setVisibility(VISIBLE);
    indicator.setVisibility(VISIBLE);
    setFlag(panelFlags | 1);

    AnimatorSet set = new AnimatorSet();

    // Each animation starts from the current value, so a panel caught halfway slides on from where
    // it stopped.
    ObjectAnimator trans1 =
        ObjectAnimator
            .ofFloat(topPanel, "translationY", topPanel
                .getTranslationY(), 0);
    ObjectAnimator trans2 =
        ObjectAnimator
            .ofFloat(bottomBar, "translationY", bottomBar
                .getTranslationY(), 0);
    ObjectAnimator alpha =
        ObjectAnimator
            .ofFloat(indicator, "alpha", indicator.getAlpha(), 1f);
    ObjectAnimator scale =
        ObjectAnimator.ofFloat(indicator, "scaleY", indicator.getScaleY(), 1f);
    set.playTogether(trans1, trans2, alpha, scale);
    set.setDuration(300);
    set.setInterpolator(new AccelerateDecelerateInterpolator());
    set.start();

    // Only the layout flags are set, with no hide flags, so the system bars appear while content
    // stays laid out full screen behind them.
    getRootView()
        .setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
  }

  public void hideControls(boolean restoreFullscreen) {
    // Clears bit 1 and leaves bit 2 alone. E.g. 3 becomes 2, so the format menu stays open.
    setFlag((panelFlags | 1) ^ 1);
    AnimatorSet set = new AnimatorSet();
    hideAnimation = set;
    ObjectAnimator trans1 =
            ObjectAnimator
                    .ofFloat(topPanel, "translationY", topPanel
                            .getTranslationY(), -topPanel.getMeasuredHeight());
    ObjectAnimator trans2 =
            ObjectAnimator
                    .ofFloat(bottomBar, "translationY", bottomBar
                            .getTranslationY(), bottomBar.getMeasuredHeight());
    ObjectAnimator alpha =
            ObjectAnimator
                    .ofFloat(indicator, "alpha", indicator.getAlpha(), 0f);
    ObjectAnimator scale =
            ObjectAnimator.ofFloat(indicator, "scaleY", indicator.getScaleY(), 0f);
    set.playTogether(trans1, trans2, alpha, scale);
    set.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        bottomBar.setVisibility(GONE);
        topPanel.setVisibility(GONE);
        indicator.setVisibility(GONE);
        // The whole overlay goes GONE only if the format menu is not open when the animation ends.
        if (isPanelHidden()) {
          setVisibility(GONE);
        }
      }
    });
    set.setDuration(300);
    set.setInterpolator(new AccelerateDecelerateInterpolator());
    set.start();
    if (restoreFullscreen) {
      SystemUiHelper.hideSystemUi(getRootView());
    }
  }

  /**
   * Applies the chosen theme and resets the brightness button to offer night mode, since a listed
   * theme replaces any night style.
   */
  @Override
  public void onThemeChecked(RadioGroupLayout radioGroup, int checkId) {
    settings.setPageStyle(ThemeSetting.fromName(
      themeNames.get(checkId)));
    setNightTheme();
    settings.apply();
  }
}
