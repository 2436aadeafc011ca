/*
 * Shows one native ad full screen for the page key passed in the fragment's arguments. onAttach
 * reads that key before the base class builds the ad delegate from getPages() in onCreate, so the
 * delegate tracks that single page. onViewCreated asks the delegate's ad manager for the page's
 * ad. Only if the result is NativeAdLoaded does it register the binding's views on nativeAdView,
 * fill them, and hand the ad to the view. The ad is destroyed with the view.
 */
package group.deny.ad.interstitial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.gms.ads.nativead.NativeAd as zzbsd
import databinding.InterstitialAdBinding
import group.deny.ad.admob.AdDelegateFragment
import group.deny.ad.admob.LayoutIds
import group.deny.ad.admob.LoadingState
import group.deny.ad.admob.NativeAdLoaded

class InterstitialAdFragment : AdBaseFragment<InterstitialAdBinding>() {
    
    /**
     * This stays empty until onAttach, and getPages() returns whatever it holds when the delegate
     * is first read.
     */
    private var pageKey: String = ""
    
    private var nativeAd: zzbsd? = null

    /**
     * With a null parent, container is unused and the root's layout attributes are not applied.
     */
    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): InterstitialAdBinding = InterstitialAdBinding.bind(
        inflater.inflate(
            LayoutIds.fragment_interstitial,
            null, false
        )
    )

    override fun onPageDismissed(pageKey: String) {
    }

    override fun onConfigsLoaded(configs: Map<String, AdConfigs>) = Unit

    override fun onLoadingStateChanged(page: String, loadingState: LoadingState) = Unit

    override fun getPages(): ArrayList<String> = arrayListOf(pageKey)

    override fun onAdSlotShown(index: Int, pageKey: String) = Unit

    override fun onAttach(context: Context) {
        super.onAttach(context)
        pageKey = arguments?.getString("ad_page_key", "").orEmpty()
    }

    override fun onDestroyView() {
        // Destroying here releases the ad whenever the view goes, even if the fragment itself is
        // kept.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adsDelegate = adsDelegate.value as AdDelegateFragment
        val ad = adsDelegate.adManager.getAd(pageKey, true)
        with(binding!!) {
            if (ad is NativeAdLoaded) {
                nativeAd = ad.nativeAd
                // The asset views are registered before setNativeAd is called below, so the ad
                // view knows them when the ad is attached.
                nativeAdView.callToActionView = callToAction
                nativeAdView.bodyView = body
                nativeAdView.iconView = icon
                nativeAdView.mediaView = mediaView
                nativeAdView.headlineView = headline
                nativeAd?.let {
                    // If we don't provide an icon, hide this view.
                    if (it.icon != null) {
                        // The cast requires the layout's icon view to be an AppCompatImageView.
                        nativeAdView.iconView?.let { iconView ->
                            iconView.visibility = View.VISIBLE
                            (iconView as AppCompatImageView)
                                .setImageDrawable(it.icon?.drawable)
                        }
                    } else {
                        nativeAdView.iconView?.visibility = View.GONE
                    }
                    // Set the MediaContent on the MediaView.
                    it.mediaContent?.let { mediaContent -> mediaView.setMediaContent(mediaContent) }
                    callToAction.text = it.callToAction
                    headline.text = it.headline
                    // If we don't provide a body, hide this view.
                    if (it.body.isNullOrEmpty()) {
                        body.visibility = View.GONE
                    } else {
                        body.text = it.body
                        body.visibility = View.VISIBLE
                    }
                    nativeAdView.setNativeAd(it)
                    nativeAdView.advertiserView?.isEnabled = false
                    nativeAdView.iconView?.isEnabled = false
                }
            }
            // The close button works whether or not an ad was loaded.
            closeButton.setOnClickListener { requireActivity().finish() }
        }
    }
}
