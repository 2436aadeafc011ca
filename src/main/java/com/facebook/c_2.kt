/*
 * Acts only on a response with no error whose JSON body has success set to true; any other
 * response leaves the reports as they are.
 */
package com.facebook

import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import errors.ErrorReport

/**
 * The answer to an instrument report upload of the given [kind]: once the server accepted it, the
 * sent reports are removed from disk (1: one crash-shield report, [InstrumentData]; 2: a list of
 * error reports, [ErrorReport]).
 */
class c_2(@JvmField val reports: Any?, @JvmField val kind: Int) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        try {
            // A missing JSON body counts as a failure, because null is not equal to true.
            if (response.error != null || response.getJSONObject()?.optBoolean("success") != true) return
            // Kind 1 expects one InstrumentData, and any other kind a list of ErrorReport. A wrong
            // type throws ClassCastException, which the empty catch swallows; a report without a
            // file name is skipped.
            when (kind) {
                1 -> (reports as InstrumentData).clear()
                else -> for (report in reports as List<*>) {
                    (report as ErrorReport).fileName?.let { InstrumentUtility.deleteFile(it) }
                }
            }
        } catch (e: Exception) {
        }
    }
}
