package banner;

/** A banner row's indicator move (the widget's OnIndicatorPositionChangedListener under the name banner rows implement). */
public interface BannerItemCallback extends widgetkit.OnIndicatorPositionChangedListener {
}
