package com.belvenix.app.ui.discover

import pc.PopupAct
import java.util.concurrent.TimeUnit

internal object PopupActViewModelAddActsObserverDisposable2 : (PopupAct) -> Boolean {
    // Keeps acts that are running now and were not shown within the last two hours.
    override fun invoke(it: PopupAct): Boolean {
        // Act times are in seconds and both ends are excluded, so begin 100 and end 200 admit 101
        // through 199.
        return (System.currentTimeMillis() / 1000) in (it.beginTime + 1) until it.endTime &&
                System.currentTimeMillis() - (it.lastShownTime * 1000) >= TimeUnit.HOURS.toMillis(2)
    }
}
