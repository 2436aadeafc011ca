/*
 * Countdown view inflated from a layout of day, hour, minute and second text views with
 * separators. A runnable posted on the view recomputes the time left until elapseTime once a
 * second and reposts itself until that reaches zero. At zero every piece except the seconds view
 * is hidden, and that view shows the end text. Ticking starts on attach, or when an end time is
 * set while attached, and stops on detach; the digit views are filled only when styled is true.
 */
package com.norleren.comic.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dmw.mangacat.app.R;

import java.util.Formatter;

public class LimitChronometer extends LinearLayout {
    public final TextView daysText;
    public final View daysSeparator;
    public final TextView hoursText;
    public final TextView minutesText;
    public final TextView secondsText;
    public final View hoursSeparator;
    public final View minutesSeparator;

    /**
     * When false, the tick still runs and reposts but leaves the digit views as they are.
     */
    public boolean styled = false;
    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // elapseTime is compared with seconds since the epoch; an end time already past clamps
            // to zero and takes the end branch, which does not repost.
            long remain = Math.max(elapseTime - System.currentTimeMillis() / 1000, 0);
            if (remain > 0) {
                int days = 0;
                // Example: 90061 seconds left splits into 1 day, 1 hour, 1 minute and 1 second,
                // formatted as 01天01:01:01.
                if (remain >= 86400) {
                    days = (int) (remain / 86400);
                    remain -= 86400 * days;
                }
                long hours = 0;
                if (remain >= 3600) {
                    hours = remain / 3600;
                    remain -= 3600 * hours;
                }
                long minutes = 0;
                if (remain >= 60) {
                    minutes = remain / 60;
                    remain -= 60 * minutes;
                }
                // With two-digit days the pattern yields 11 characters: day digits at 0 to 2,
                // hours at 3 to 5, minutes at 6 to 8 and seconds at 9 to 11, which are the offsets
                // the substrings below use.
                StringBuilder builder = new StringBuilder(11);
                Formatter formatter = new Formatter(builder)
                        .format("%1$02d天%2$02d:%3$02d:%4$02d", days, hours, minutes, remain);
                String timeText = formatter.toString();
                formatter.close();
                if (styled) {
                    String dayText = timeText.substring(0, 2);
                    String hourText = timeText.substring(3, 5);
                    String minuteText = timeText.substring(6, 8);
                    String secondText = timeText.substring(9, 11);
                    daysText.setText(dayText);
                    hoursText.setText(hourText);
                    minutesText.setText(minuteText);
                    secondsText.setText(secondText);
                    if (Integer.valueOf(dayText) <= 0) {
                        daysText.setText("00");
                    }
                    // Visibility is reset on each tick, so a view that has shown the end state
                    // becomes a full countdown again when a new end time is set while attached.
                    daysText.setVisibility(VISIBLE);
                    daysSeparator.setVisibility(VISIBLE);
                    hoursText.setVisibility(VISIBLE);
                    minutesText.setVisibility(VISIBLE);
                    secondsText.setVisibility(VISIBLE);
                    hoursSeparator.setVisibility(VISIBLE);
                    minutesSeparator.setVisibility(VISIBLE);
                }
                postDelayed(this, 1000);
            } else {
                daysText.setVisibility(GONE);
                daysSeparator.setVisibility(GONE);
                hoursText.setVisibility(GONE);
                minutesText.setVisibility(GONE);
                secondsText.setVisibility(VISIBLE);
                hoursSeparator.setVisibility(GONE);
                minutesSeparator.setVisibility(GONE);
                // Only secondsText stays shown, and it shows the end text.
                secondsText.setText("已结束");
            }
        }
    };
    /**
     * End time in seconds since the epoch, matching the division by 1000 in the tick.
     */
    public long elapseTime;

    public LimitChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        View v = View.inflate(context, R.layout.layout_limitchromoneter, this);
        daysText = v.findViewById(R.id.tv_limit_0);
        daysSeparator = v.findViewById(R.id.tv_limit_d0);
        hoursText = v.findViewById(R.id.tv_limit_1);
        minutesText = v.findViewById(R.id.tv_limit_2);
        secondsText = v.findViewById(R.id.tv_limit_3);
        hoursSeparator = v.findViewById(R.id.tv_limit_d1);
        minutesSeparator = v.findViewById(R.id.tv_limit_d2);
    }

    public void setStyled(boolean styled) {
        this.styled = styled;
        requestLayout();
        invalidate();
    }

    public void setElapseTime(long elapseTime) {
        this.elapseTime = elapseTime;
        // Set after the view is attached (for example once data loads), the tick starts here; a
        // pending tick is removed first so only one chain runs.
        if (isAttachedToWindow() && elapseTime != 0) {
            removeCallbacks(tickRunnable);
            post(tickRunnable);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Zero means no end time, so no ticks start; an end time set after the view is attached
        // starts ticking in setElapseTime.
        if (elapseTime != 0) {
            post(tickRunnable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the runnable on detach ends the repost chain, so the view does not keep ticking
        // while off screen.
        removeCallbacks(tickRunnable);
    }
}
