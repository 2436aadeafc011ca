/*
 * Re-exports two app styleable arrays for views that read their attributes by index.
 */
package res

import dmw.mangacat.app.R

/** Attribute arrays of the custom views, read by index (see res/values/shell_attrs.xml). */
object StyleableIds {
    @JvmField
    val RecommendBannerView: IntArray = R.styleable.RecommendBannerView

    @JvmField
    val SegmentSeekBar: IntArray = R.styleable.SegmentSeekBar
}
