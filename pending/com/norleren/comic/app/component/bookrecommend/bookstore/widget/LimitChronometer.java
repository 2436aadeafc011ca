/*
 * TextView that counts down to an end time given in epoch seconds, redrawing its text once a
 * second and showing a fixed end text once no time remains. Only onAttachedToWindow starts the
 * tick, and it does nothing when the end time is 0, so setElapseTime has to be called before the
 * view is attached. Detaching the view removes the pending tick, and setStyled only changes the
 * text that the next tick builds.
 */
package com.norleren.comic.app.component.bookrecommend.bookstore.widget;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import com.norleren.comic.app.util.TimeUtils;

public class LimitChronometer extends AppCompatTextView {

    /**
     * In epoch seconds, compared against currentTimeMillis / 1000; 0 means not set.
     */
    private long endTime;

    public LimitChronometer(Context context) {
        this(context, null);
    }

    public LimitChronometer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            // Remaining seconds until the end time, never negative.
            long current = System.currentTimeMillis() / 1000;
            long diff = Math.max(endTime - current, 0);
            if (diff > 0) {
                String elapseText = TimeUtils.formatCountdown(diff);
                SpannableStringBuilder builder = new SpannableStringBuilder(elapseText);
                // The spans cover characters 0-1, 3-4, 6-7 and 9-10. When styled, the formatted
                // text must therefore be at least 11 characters long, or setSpan throws.
                if (styled) {
                    builder.setSpan(new DigitBoxSpan(), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new DigitBoxSpan(), 3, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new DigitBoxSpan(), 6, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new DigitBoxSpan(), 9, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                setText(builder);
                // The tick is posted again only while time remains, so the loop ends once the
                // difference reaches zero.
                postDelayed(this, 1000);
            } else {
                setText("已结束");
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (endTime != 0) {
            post(tickTask);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tickTask);
    }

    public void setElapseTime(long endTime) {
        this.endTime = endTime;
    }

    private boolean styled = false;

    public void setStyled(boolean styled) {
        this.styled = styled;
        requestLayout();
        invalidate();
    }
}
