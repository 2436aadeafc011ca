/*
 * Countdown text view. The end moment is kept in whole seconds on the elapsedRealtime clock. While
 * ticking is true, tickRunnable renders the seconds left and posts itself again; at zero it stops
 * and calls the finish listener. Set the end with setElapseTime (an absolute wall-clock time
 * corrected by the server offset) or setLimitDuring (a span from now), then call start or attach
 * the view. Detaching stops the loop. Less than a day left is shown through a numeric pattern; a
 * day or more becomes day, hour and minute text. spannableListener may replace the final text.
 */
package com.belvenix.app.widgets

import android.content.Context
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import group.deny.belvenix.injection.Injection

class LimitChronometer(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs, 0) {

    /**
     * In seconds on the elapsedRealtime/1000 scale; 0 means no end is set, and in that case
     * neither startTicking nor attaching begins the loop.
     */
    private var limitEndTime = 0L
    private var ticking = false
    /**
     * The JVM name avoids a signature clash between this property's setter and the explicit
     * setTimePattern function.
     */
    @set:JvmName("putTimePattern")
    var timePattern: String? = null
    private var onTimerFinishListener: (() -> Unit)? = null
    private var spannableListener: ((SpannableStringBuilder) -> SpannableStringBuilder)? = null
    private var styled: Boolean = false
    private var timePatternIsMinAndSecond: Boolean = false

    private val tickRunnable: Runnable = Runnable {
        if (!ticking) {
            return@Runnable
        }
        // Seconds left = end − now; for example, an end of 1000 at a current elapsed time of 940
        // gives 60.
        val elapseTime: Long = limitEndTime - SystemClock.elapsedRealtime() / 1000
        // When time runs out the loop ends without rendering zero, so the text keeps its last
        // value, such as "00:00:01".
        if (elapseTime <= 0) {
            ticking = false
            onTimerFinishListener?.invoke()
            return@Runnable
        }
        trackDownTable(elapseTime)
        // Re-posted with no delay, so it runs again on the next pass of the view's message queue
        // rather than once per second.
        post(tickRunnable)
    }

    /**
     * Makes the check and the set of ticking atomic among callers of this method, so two callers
     * cannot both post the runnable.
     */
    @Synchronized
    fun startTicking() {
        if (limitEndTime != 0L) {
            if (!ticking) {
                ticking = true
                post(tickRunnable)
            }
        }
    }

    fun getSpannableListener(): ((SpannableStringBuilder) -> SpannableStringBuilder)? {
        return spannableListener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes the countdown after a reattach, since detaching reset ticking.
        if (limitEndTime != 0L && !ticking) {
            ticking = true
            post(tickRunnable)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ticking = false
        // Removing the queued run stops the loop; a run that still slips through returns early
        // because ticking is false.
        removeCallbacks(tickRunnable)
    }

    /** Whether the text is drawn in the styled form; setting it redraws. */
    var isStyled: Boolean
        get() = styled
        /**
         * The JVM name avoids a clash with the explicit setStyled(Boolean) function.
         */
        @JvmName("putStyled")
        set(value) = setStyled(value)

    /** Starts the countdown (see [startTicking]). */
    fun start() = startTicking()

    fun setStyled(styled: Boolean) {
        this.styled = styled
        requestLayout()
        invalidate()
    }

    fun setTimePattern(timePattern: String?) {
        this.timePattern = timePattern
    }

    /**
     * Only the unstyled branch reads this; the styled branch always renders hours, minutes and
     * seconds.
     */
    fun setTimePatterIsMinAndSecond(boolean: Boolean) {
        this.timePatternIsMinAndSecond = boolean
    }

    fun setOnTimerFinishListener(onTimerFinishListener: (() -> Unit)?) {
        this.onTimerFinishListener = onTimerFinishListener
    }


    private fun trackDownTable(elapseTime: Long) {
        var spannableString: SpannableStringBuilder?
        if (!styled) {
            // 24·60·60 = 86400 seconds; from one day onward the numeric pattern is replaced by the
            // text from format.
            if (elapseTime >= 24 * 60 * 60) {
                spannableString = format(elapseTime)
            } else {
                // Default pattern example: 3725 s gives "01:02:05"; minutes and seconds give "62:05".
                spannableString = SpannableStringBuilder(
                    java.lang.String.format(
                        timePattern
                            ?: if (timePatternIsMinAndSecond) "%1\$02d:%2\$02d" else "%1\$02d:%2\$02d:%3\$02d",
                        *(if (timePatternIsMinAndSecond) arrayOf<Any>(elapseTime / 60, elapseTime % 60)
                        else arrayOf<Any>(elapseTime / 3600, (elapseTime % 3600) / 60, elapseTime % 60))
                    )
                )
            }
        } else {
            if (elapseTime >= 24 * 60 * 60) {
                spannableString = format(elapseTime)
            } else {
                // A custom timePattern receives three arguments here: hours, minutes and seconds.
                spannableString = SpannableStringBuilder(
                    String.format(
                        timePattern ?: "%1\$02d:%2\$02d:%3\$02d",
                        elapseTime / 3600,
                        (elapseTime % 3600) / 60,
                        elapseTime % 60
                    )
                )
            }
        }
        // The listener may return a different builder; with no listener the formatted text is used
        // as it is.
        spannableString = spannableListener?.invoke(spannableString) ?: spannableString
        text = spannableString
    }

    /**
     * Seconds are dropped and zero parts are skipped: 90061 s gives 1 day, 3661 s left, so 1 hr
     * and 1 mi, which reads "1day1hr1mi"; 86400 s gives "1day".
     */
    private fun format(elapseTime: Long): SpannableStringBuilder {
        var spannableString: SpannableStringBuilder
        val day = elapseTime / (24 * 60 * 60)
        val hours = (elapseTime % (24 * 60 * 60)) / (60 * 60)
        val minutes = (elapseTime % (60 * 60)) / 60
        var timeStr: String = ""
        if (day > 0) {
            timeStr = timeStr + "${day}day"
        }
        if (hours > 0) {
            timeStr = timeStr + "${hours}hr"
        }
        if (minutes > 0) {
            timeStr = timeStr + "${minutes}mi"
        }
        spannableString = SpannableStringBuilder(timeStr)
        return spannableString
    }

    /**
     * elapseTime is an absolute wall-clock time in seconds. With a wall clock of 1000, an elapsed
     * clock of 50, a target of 1300 and an offset of 0, the end becomes 350, which leaves 300 s.
     * Anchoring to the elapsed clock makes later wall-clock changes leave the countdown
     * unaffected. This setter does not start ticking.
     */
    fun setElapseTime(elapseTime: Long) {
        val elapsedSeconds = SystemClock.elapsedRealtime() / 1000
        val currentSeconds = System.currentTimeMillis() / 1000
        limitEndTime =
            elapsedSeconds + (elapseTime - currentSeconds) + Injection.store.remote.headerInterceptor.serverTimeOffset
    }

    fun setSpannableListener(spannableListener: ((SpannableStringBuilder) -> SpannableStringBuilder)?) {
        this.spannableListener = spannableListener
    }

    /**
     * limitDuring is a span in seconds from now; like setElapseTime, this does not start ticking.
     */
    fun setLimitDuring(limitDuring: Long) {
        limitEndTime = SystemClock.elapsedRealtime() / 1000 + limitDuring
    }
}
