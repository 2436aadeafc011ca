package viewevents

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/** The view's clicks, with the clicks that follow one within half a second dropped (double taps). */
fun View.debounceClicks(): Observable<Unit> = clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
