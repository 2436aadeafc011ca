package app.model

/**
 * Lists are untyped and non-null; only banner may be null.
 */
data class Benefits(
    val welfareList: ArrayList<*>,
    val onceList: ArrayList<*>,
    val reuseList: ArrayList<*>,
    val banner: LinkBanner?
)
