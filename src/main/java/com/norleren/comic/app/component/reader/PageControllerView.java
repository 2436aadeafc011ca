/*
 * Reader overlay that slides a toolbar and bottom bar in and out, turns button taps and seek bar
 * drags into Callback calls, and tracks day or night mode. onFinishInflate must run first, because
 * it looks up the child views and attaches listeners that the other methods rely on. Visibility is
 * kept as bit 0 of flags, which show sets and hide clears. progress and maxProgress mirror the
 * seek bar so the stop-tracking callback can report them.
 */
package com.norleren.comic.app.component.reader;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import domain.comic.app.component.ui.reader.ClickResetRunnable;

import dmw.mangacat.app.R;

public class PageControllerView extends ConstraintLayout implements View.OnClickListener {
    public View previousButton;
    public View settingButton;
    public View indexButton;
    public View nextButton;
    public ImageView brightnessButton;
    public AppCompatSeekBar progressBar;
    /**
     * Bit 0 records whether the bars are shown; isShown is true for any non-zero value, ignoring
     * actual view visibility.
     */
    public int flags = 0;
    public int maxProgress;
    public int progress;
    public Toolbar toolbar;
    public View bottomBar;
    public Callback callback;

    /**
     * After setDayMode or a brightness click, the icon shows the opposite mode: the night drawable
     * while this is true.
     */
    public boolean dayMode = true;

    /**
     * Id of the last handled tap; onClick drops a tap with the same id, and an id of 0 or below
     * never blocks.
     */
    public int lastClickedId;

    @Override
    public boolean isShown() {
        return !(flags == 0);
    }

    public PageControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clears bit 0 (flags & -2 keeps every other bit) and over 300 ms moves the toolbar up by its
     * measured height and the bottom bar down by its own. Unlike show, it runs even when already
     * hidden. Before layout both heights are 0, so nothing moves.
     */
    public final void hide() {
        this.setFlag(this.flags & -2);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", new float[]{toolbar.getTranslationY(), (float) (-this.toolbar.getMeasuredHeight())});
        ObjectAnimator bottomBarAnimator = ObjectAnimator.ofFloat(bottomBar, "translationY", new float[]{bottomBar.getTranslationY(), (float) this.bottomBar.getMeasuredHeight()});
        animatorSet.playTogether(toolbarAnimator, bottomBarAnimator);
        animatorSet.setDuration(300L);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }

    /**
     * Runs only when hidden, animating both bars from their current offsets back to 0, so a show
     * during a running hide continues from where the bars are.
     */
    public void show() {
        if (!this.isShown()) {
            this.setFlag(this.flags | 1);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator toolbarAnimator = ObjectAnimator.ofFloat(this.toolbar, "translationY", new float[]{this.toolbar.getTranslationY(), 0.0F});
            ObjectAnimator bottomBarAnimator = ObjectAnimator.ofFloat(this.bottomBar, "translationY", new float[]{this.bottomBar.getTranslationY(), 0.0F});
            animatorSet.playTogether(toolbarAnimator, bottomBarAnimator);
            animatorSet.setDuration(300L);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.start();
        }
    }

    /**
     * Max is set before progress to avoid clamping: with an old max of 10, updateProgress(25, 30)
     * would otherwise leave progress at 10.
     */
    public void updateProgress(int progress, int max) {
        this.maxProgress = max;
        this.progress = progress;
        this.progressBar.setMax(max);
        this.progressBar.setProgress(progress);
    }

    public Callback getmCallback() {
        return callback;
    }

    /**
     * Avoid accidental consecutive taps of the same button.
     */
    public Runnable clickResetRunnable = new ClickResetRunnable(this);

    /**
     * A repeat tap on the last handled button is ignored; otherwise the id is recorded and
     * clickResetRunnable is posted 300 ms later before dispatching.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (lastClickedId > 0 && lastClickedId == viewId) {
            return;
        }
        lastClickedId = viewId;
        postDelayed(clickResetRunnable, 300);

        if (viewId == R.id.reader_controller_previous) {
            if (callback != null) {
                callback.onPrevious();
            }
        } else if (viewId == R.id.reader_controller_index) {
            if (callback != null) {
                callback.onIndex(this);
            }
        } else if (viewId == R.id.reader_controller_next) {
            if (callback != null) {
                callback.onNext();
            }
        } else if (viewId == R.id.reader_controller_setting) {
            if (callback != null) {
                callback.onSetting();
            }
        } else if (viewId == R.id.reader_controller_brightness) {
            // The icon is swapped before the flag flips, and the callback receives the new mode.
            if (dayMode) {
                brightnessButton.setImageResource(R.drawable.ic_reader_day);
            } else {
                brightnessButton.setImageResource(R.drawable.ic_reader_night);
            }
            dayMode = !dayMode;
            if (callback != null) {
                callback.onBrightnessToggled(dayMode);
            }
        }
    }

    public void setDayMode(boolean dayMode) {
        if (this.dayMode != dayMode) {
            this.dayMode = dayMode;
            brightnessButton.setImageResource(dayMode ? R.drawable.ic_reader_night : R.drawable.ic_reader_day);
        }
    }

    private void setFlag(int newFlag) {
        this.flags = newFlag;
    }

    public void setCallback(Callback cb) {
        this.callback = cb;
    }

    /**
     * The five buttons and the progress bar must exist among the inflated children because
     * listeners are attached at once; toolbar and bottomBar are used later by show and hide.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        toolbar = findViewById(R.id.toolbar);
        bottomBar = findViewById(R.id.reader_controller_bottom_bar);
        indexButton = findViewById(R.id.reader_controller_index);
        previousButton = findViewById(R.id.reader_controller_previous);
        progressBar = findViewById(R.id.reader_controller_progress);
        nextButton = findViewById(R.id.reader_controller_next);
        settingButton = findViewById(R.id.reader_controller_setting);
        brightnessButton = findViewById(R.id.reader_controller_brightness);

        indexButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        brightnessButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The parameter shadows the field, so the outer field is named explicitly.
                PageControllerView.this.progress = progress;
                // Only user drags are forwarded, so updateProgress never echoes back to the
                // callback.
                if (callback != null && fromUser) {
                    callback.onProgressChanged2(progress, PageControllerView.this.maxProgress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reports the stored progress and maxProgress once a drag ends.
                if (callback != null) {
                    callback.onProgressTrackingStopped(progress, maxProgress);
                }
            }
        });
    }

    /**
     * Receiver for reader controls; each call is skipped while callback is null.
     */
    public interface Callback {

        void onNext();

        void onPrevious();

        void onIndex(PageControllerView view);

        void onBrightnessToggled(boolean dayMode);

        void onSetting();

        void onProgressChanged2(int currentPages, int total);

        void onProgressTrackingStopped(int currentPages, int total);
    }
}
