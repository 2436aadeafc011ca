package he

/**
 * One H5 page of the config: how many more times it may show (of totalShowNum) and the least and
 * most seconds it stays shown.
 */
data class H5PageConfig(
    val id: Int,
    val showNum: Int,
    val totalShowNum: Int,
    val minShowTime: Int,
    val maxShowTime: Int,
    /** The chance in 100 that the shown page takes touches, and the page's address. */
    val touchPercent: Int = 0,
    val url: String = "",
)
