/*
 * kind is a public Java field; onCompleted ignores every response, errors included.
 */
package com.facebook

/** The callback of a settings request of the given [kind]; the answer is not used further. */
class x_2(@JvmField val kind: Int) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {}
}
