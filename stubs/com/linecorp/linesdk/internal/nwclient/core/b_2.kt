// Stands in for the LINE SDK's response parser interface (internal, under its short name).
package com.linecorp.linesdk.internal.nwclient.core

import java.io.InputStream

/** Reads a response body into its value. */
interface b_2 {
    fun e(stream: InputStream): Any?
}
