package com.facebook

/** A Graph API request under its short name. */
typealias a0_2 = GraphRequest

/** Sends the request in the background (GraphRequest.executeAsync under its short name). */
fun GraphRequest.d(): GraphRequestAsyncTask = executeAsync()

/** The callback of a settings request of the given [kind]; the answer is not used further. */
class x_2(@JvmField val kind: Int) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {}
}
