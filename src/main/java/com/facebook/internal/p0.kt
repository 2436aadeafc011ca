/*
 * Builds a regular expression from the SDK's report prefixes for the chosen kind and matches it
 * against the whole file name; the directory is ignored.
 */
package com.facebook.internal

import com.facebook.internal.instrument.InstrumentUtility
import java.io.File
import java.io.FilenameFilter

/**
 * Picks the instrument report files of one [kind] by name: 5 crash, crash-shield and thread-check
 * logs, 7 exception-analysis logs, 8 error-report logs, any other kind ANR logs.
 */
class p0(@JvmField val kind: Int) : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean {
        val pattern = when (kind) {
            // Kind 5 accepts any of three prefixes, so a file named with the crash prefix followed
            // by 123 and .json passes.
            5 -> String.format(
                "^(%s|%s|%s)[0-9]+.json$",
                InstrumentUtility.CRASH_REPORT_PREFIX,
                InstrumentUtility.CRASH_SHIELD_PREFIX,
                InstrumentUtility.THREAD_CHECK_PREFIX
            )
            7 -> String.format("^%s[0-9]+.json$", InstrumentUtility.ANALYSIS_REPORT_PREFIX)
            8 -> String.format("^%s[0-9]+.json$", InstrumentUtility.ERROR_REPORT_PREFIX)
            else -> String.format("^%s[0-9]+.json$", InstrumentUtility.ANR_REPORT_PREFIX)
        }
        // matches requires the whole name to fit the pattern, so a name with no digits or with
        // text after .json is rejected.
        return Regex(pattern).matches(name)
    }
}
