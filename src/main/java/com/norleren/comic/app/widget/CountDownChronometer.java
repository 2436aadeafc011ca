/*
 * Text view that counts down to endTime and shows the time left as elapsed-time text. Ticks run on
 * a handler loop that reposts message code 2 every second, and refreshTicking starts or stops that
 * loop so it runs only while the view is both started and its window is visible; running records
 * whether the loop is active. Each tick redraws the text and notifies tickListener. Once the end
 * time passes, the text shows zero, started turns false and the listener is told the countdown
 * ended.
 */
package com.norleren.comic.app.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.RemoteViews;

import androidx.appcompat.widget.AppCompatTextView;

@RemoteViews.RemoteView
public class CountDownChronometer extends AppCompatTextView {
    public long endTime;
    public long seconds;
    public boolean started;
    public boolean running;
    public ChronometerTickListener tickListener;
    public boolean windowVisible;

    public interface ChronometerTickListener {
        void onChronometerTick(CountDownChronometer chronometer);

        void onChronometerCountdownEnd(CountDownChronometer chronometer);
    }

    /**
     * A Handler built without a looper argument binds to the creating thread's looper, so the view
     * has to be constructed on a looper thread such as the UI thread.
     */
    public Handler tickHandler = new Handler() {
        public void handleMessage(Message m) {
            if (CountDownChronometer.this.running) {
                CountDownChronometer.this.updateDisplay(System.currentTimeMillis());
                if (CountDownChronometer.this.tickListener != null) {
                    CountDownChronometer.this.tickListener.onChronometerTick(CountDownChronometer.this);
                }

                this.sendMessageDelayed(Message.obtain(this, 2), 1000L);
            }

        }
    };

    public CountDownChronometer(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public final void refreshTicking() {
        boolean visible = this.windowVisible && this.started;
        // Acting only when the wanted state differs from running keeps a second repost chain from
        // starting.
        if (visible != this.running) {
            if (visible) {
                this.updateDisplay(System.currentTimeMillis());
                if (this.tickListener != null) {
                    this.tickListener.onChronometerTick(this);
                }

                this.tickHandler.sendMessageDelayed(Message.obtain(this.tickHandler, 2), 1000L);
            } else {
                this.tickHandler.removeMessages(2);
            }

            this.running = visible;
        }

    }

    public final synchronized void updateDisplay(long now) {
        long countdown = this.endTime - now;
        // Example: an endTime 90500 ms ahead gives 90 seconds and the text 01:30; integer division
        // drops the partial second.
        if (countdown < 0L) {
            this.seconds = 0L;
            this.started = false;
            this.setText(DateUtils.formatElapsedTime(0L));
            if (this.tickListener != null) {
                this.tickListener.onChronometerCountdownEnd(this);
            }
        } else {
            this.seconds = countdown / 1000L;
            this.setText(DateUtils.formatElapsedTime(this.seconds));
        }

    }

    public void start() {
        this.started = true;
        this.refreshTicking();
    }

    public ChronometerTickListener getOnChronometerTickListener() {
        return this.tickListener;
    }

    public long getTime() {
        return this.seconds;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.windowVisible = false;
        this.refreshTicking();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Zero is View.VISIBLE, and any other visibility stops the tick loop.
        this.windowVisible = visibility == 0;
        this.refreshTicking();
    }

    public void setOnChronometerTickListener(ChronometerTickListener listener) {
        this.tickListener = listener;
    }

    public void setStarted(boolean started) {
        this.started = started;
        this.refreshTicking();
    }

    public void setTime(long finish) {
        this.endTime = finish;
        // endTime is compared with currentTimeMillis, so it is an absolute time in milliseconds;
        // the display updates at once even before the countdown is started.
        this.updateDisplay(System.currentTimeMillis());
    }
}
