package model

/**
 * One H5 offline package as the package list stores it: when it was updated, its name, the url
 * it is downloaded from, the local file once downloaded (null before) and its size in bytes.
 */
data class OfflineModel(
    val updateTime: Int,
    val name: String,
    val url: String,
    var filePath: String?,
    val size: Long,
) {
    /** Whether the package still has to be downloaded (cleared when a stored copy is as new). */
    @JvmField
    var needsDownload: Boolean = true
}
