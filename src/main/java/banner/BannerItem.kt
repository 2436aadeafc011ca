package banner

/** Turns a value into its encoded form (the data transport's Transformer, the name the shared callbacks implement). */
typealias BannerItem = com.google.android.datatransport.Transformer<Any, Any?>
