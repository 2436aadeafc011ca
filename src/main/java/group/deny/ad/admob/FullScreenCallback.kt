/*
 * Routes the show and dismiss events of one page's full-screen ad to the delegate fragment. The
 * kind is kept on the object, but neither callback reads it.
 */
package group.deny.ad.admob

import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Follows a full-screen ad ([kind] 0 interstitial, 1 rewarded) of [page] that [fragment] shows:
 * the delegate's callbacks hear when it was shown and when it was closed.
 */
class FullScreenCallback(
    @JvmField val kind: Int,
    private val fragment: AdDelegateFragment,
    private val page: String
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        fragment.notifyCallbacks(page)
    }

    override fun onAdDismissedFullScreenContent() {
        fragment.notifyDismissed(page)
    }
}
