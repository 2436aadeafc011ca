// Stands in for Google Mobile Ads' query-info callback under the short name the app uses:
// onSuccess with the generated query info, onFailure with the reason it could not be generated.
package com.google.android.gms.ads.nonagon.signalgeneration

abstract class k_2 {
    open fun onSuccess(queryInfo: Any?) {
    }

    abstract fun onFailure(message: String)
}
