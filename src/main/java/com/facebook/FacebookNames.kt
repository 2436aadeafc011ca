package com.facebook

/** A Graph API request under its short name. */
typealias a0_2 = GraphRequest

/** A batch of Graph API requests under its short name. */
typealias c0_2 = GraphRequestBatch

/** The background task that runs a request batch, under its short name. */
typealias b0_2 = GraphRequestAsyncTask

/** Sends the request in the background (GraphRequest.executeAsync under its short name). */
fun GraphRequest.d(): GraphRequestAsyncTask = executeAsync()

/** The callback of a settings request of the given [kind]; the answer is not used further. */
class x_2(@JvmField val kind: Int) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {}
}
