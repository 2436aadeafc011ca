package banner;

/** A banner row's item tap (the widget's BannerClickListener under the name banner rows implement). */
public interface BannerItemListener extends widgetkit.BannerClickListener {
}
