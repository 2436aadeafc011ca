package he

/**
 * The H5 (web page) config the ad repository serves: its id (the config's md5), the interval in
 * seconds before the first page shows, which is also how long the shown counts stay valid, how
 * many seconds a page stays shown, whether images are blocked, and the pages.
 */
data class H5Config(
    val id: String,
    val resetInterval: Int,
    val cycleTime: Int,
    val blockImage: Boolean,
    val pages: List<H5PageConfig>,
    /** Whether the pages' links open in the device's browser rather than in the reader's web view. */
    val openLinksInBrowser: Boolean = false,
)
