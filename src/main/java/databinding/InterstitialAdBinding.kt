/*
 * Holds the views of an inflated interstitial ad layout; bind looks each one up by id under the
 * given root and hands them to the constructor.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import dmw.mangacat.app.R

/** The views of the interstitial native ad page (layout fragment_interstitial). */
class InterstitialAdBinding(
    @JvmField val root: FrameLayout,
    @JvmField val nativeAdView: NativeAdView,
    @JvmField val icon: AppCompatImageView,
    @JvmField val headline: TextView,
    @JvmField val mediaView: MediaView,
    @JvmField val body: TextView,
    @JvmField val callToAction: TextView,
    @JvmField val closeButton: View
) : androidx.viewbinding.ViewBinding {
    override fun getRoot(): View = root

    /**
     * The companion's bind is JVM static, so Java calls InterstitialAdBinding.bind(view).
     */
    companion object {
        /**
         * Each lookup is cast to a non-null type, so a missing id throws there, and a root that is
         * not a FrameLayout throws a ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): InterstitialAdBinding = InterstitialAdBinding(
            view as FrameLayout,
            view.findViewById<View>(R.id.native_ad_view) as NativeAdView,
            view.findViewById<View>(R.id.icon) as AppCompatImageView,
            view.findViewById<View>(R.id.headline) as TextView,
            view.findViewById<View>(R.id.media_view) as MediaView,
            view.findViewById<View>(R.id.body) as TextView,
            view.findViewById<View>(R.id.call_to_action) as TextView,
            view.findViewById<View>(R.id.close_button) as View
        )
    }
}
