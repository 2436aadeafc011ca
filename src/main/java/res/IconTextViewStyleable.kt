/*
 * Re-exports the app's BannerView styleable so the banner code reads it under these names.
 */
package res

import dmw.mangacat.app.R

/** The library banner's attributes (res/values/javagap_attrs.xml) under the names its view reads. */
object IconTextViewStyleable {
    /**
     * Pass this array to obtainStyledAttributes. Each field below is an index into the resulting
     * TypedArray, not a resource id.
     */
    @JvmField val BannerView: IntArray = R.styleable.BannerView
    @JvmField val BannerView_elritix_indicator_size = R.styleable.BannerView_elritix_indicator_size
    @JvmField val BannerView_elritix_indicator_bottom_margin = R.styleable.BannerView_elritix_indicator_bottom_margin
    @JvmField val BannerView_elritix_indicator_color_default = R.styleable.BannerView_elritix_indicator_color_default
    @JvmField val BannerView_elritix_indicator_color_selected = R.styleable.BannerView_elritix_indicator_color_selected
    @JvmField val BannerView_elritix_indicator_newshap = R.styleable.BannerView_elritix_indicator_newshap
    @JvmField val BannerView_elritix_ratio = R.styleable.BannerView_elritix_ratio
}
