package model

/**
 * One H5 offline package as the package list stores it: when it was updated, its name, the url
 * it is downloaded from, the local file once downloaded (null before) and its size in bytes.
 */
data class OfflineModel(
    val updateTime: Int,
    val name: String,
    val url: String,
    val filePath: String?,
    val size: Long,
)
