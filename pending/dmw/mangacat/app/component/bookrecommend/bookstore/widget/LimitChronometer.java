/*
 * Shows a countdown to the epoch-second time in elapseTime, redrawn once a second while the view
 * is attached. Attaching starts tickTask only when elapseTime is nonzero, and detaching removes
 * it. Each run reschedules itself until the remaining time reaches zero, then shows a fixed ended
 * text and stops.
 */
package dmw.mangacat.app.component.bookrecommend.bookstore.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import dmw.mangacat.app.R;

import java.util.Formatter;

import reader.app.ui.book.home.store.widget.ColoredSpan;

public class LimitChronometer extends AppCompatTextView {
    /**
     * Target time in seconds since the epoch, compared with the current clock divided by 1000; set
     * it before attaching, since only attaching starts ticking.
     */
    public long elapseTime;
    public boolean styled = false;

    public LimitChronometer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (elapseTime != 0) {
            post(tickTask);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tickTask);
    }

    public void setElapseTime(long elapseTime) {
        this.elapseTime = elapseTime;
    }

    public void setStyled(boolean styled) {
        this.styled = styled;
        // The new style appears from the next tick, which re-renders the text.
        this.requestLayout();
        this.invalidate();
    }

    public Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            // Example: 90061 seconds left splits below into 1 day, 1 hour, 1 minute and 1 second.
            long diff = (elapseTime - (System.currentTimeMillis() / 1000));

            diff = Math.max(diff, 0);
            if (diff > 0) {
                String result = getContext().getString(R.string.dateUtils_formatduring);

                int day = 0;
                if (diff >= 86400) {
                    day = (int) (diff / 86400);
                    diff -= (day * 86400);
                }

                long hours = 0;
                if (diff >= 3600) {
                    hours = diff / 3600;
                    diff -= (hours * 3600);
                }

                long minutes = 0;
                if (diff >= 60) {
                    minutes = diff / 60;
                    diff -= (minutes * 60);
                }

                StringBuilder formatBuilder = new StringBuilder(11);
                Formatter formatter = new Formatter(formatBuilder);
                // The resource string serves as a format pattern, fed days, hours, minutes and
                // seconds in that order.
                result = formatter.format(result, day, hours, minutes, diff).toString();
                formatter.close();

                SpannableStringBuilder spanableInfo = new SpannableStringBuilder(result);
                if (styled) {
                    // The four fixed offsets assume the formatted text places two-character fields
                    // at 0, 3, 6 and 9.
                    spanableInfo.setSpan(new ColoredSpan(Color.RED, Color.RED), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spanableInfo.setSpan(new ColoredSpan(Color.RED, Color.RED), 3, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spanableInfo.setSpan(new ColoredSpan(Color.RED, Color.RED), 6, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spanableInfo.setSpan(new ColoredSpan(Color.RED, Color.RED), 9, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                setText(spanableInfo);

                // Rescheduling only on this branch ends the chain once time runs out.
                postDelayed(this, 1000);
            } else {
                setText("已结束");
            }
        }
    };

}
