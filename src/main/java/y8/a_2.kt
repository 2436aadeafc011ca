/*
 * Declares a single callback that takes an Android Bundle.
 */
package y8

import android.os.Bundle

/** Receives an analytics event's parameters. */
interface a_2 {
    fun f(bundle: Bundle)
}
