package com.airbnb.epoxy

/**
 * Epoxy's OnModelBuildFinishedListener under the short name the screens implement (from its
 * callers): [a] is told each finished build's diff.
 */
interface c1_2 : OnModelBuildFinishedListener {
    fun a(result: DiffResult)

    override fun onModelBuildFinished(result: DiffResult) = a(result)
}
