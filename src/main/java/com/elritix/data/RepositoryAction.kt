/*
 * Runs a numbered repository step as an RxJava Action; kind 0 is the only kind it knows.
 */
package com.elritix.data

import io.reactivex.functions.Action

/**
 * A step a worker runs after its report completes, on the data component's store: kind 0 clears
 * the "report_ad_convert" flag (the ad-convert report was sent).
 */
class RepositoryAction(private val component: DataComponent, private val kind: Int) : Action {
    override fun run() {
        when (kind) {
            // Any other kind is accepted at construction and throws only when run.
            0 -> component.coreStore.cacheStore.putBoolean("report_ad_convert", false)
            else -> throw IllegalArgumentException("Unknown repository action $kind")
        }
    }
}
