package com.belvenix.app.ui.download

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

// RxJava's operators under the short names the download screens call.

/** throttleFirst: the first item of each [window] passes, the rest of the window is dropped. */
fun <T> Observable<T>.g(window: Long, unit: TimeUnit): Observable<T> = throttleFirst(window, unit)
