/*
 * Turns an Int into a p_2 by passing it to n_2.h as a count of seconds.
 */
package com.belvenix.app.service

import if_.n_2
import if_.p_2
import java.util.concurrent.TimeUnit

internal object ActionReportRetryDelay : Function1<Int, p_2<*>> {
    override fun invoke(p1: Int): p_2<*> = n_2.h(p1.toLong(), TimeUnit.SECONDS)
}
