package app.model

/**
 * Lists are untyped and non-null; only banner may be null.
 */
data class Benefits(
    val welfareList: ArrayList<*>,
    val onceList: ArrayList<*>,
    val reuseList: ArrayList<*>,
    val banner: LinkBanner?
) {
    /** The daily tasks ([welfareList]), the one-time tasks ([onceList]) and the reusable, advanced ones ([reuseList]), as the rewards page reads them. */
    val daily: List<BenefitItem> get() = welfareList.filterIsInstance<BenefitItem>()
    val once: List<BenefitItem> get() = onceList.filterIsInstance<BenefitItem>()
    val advanced: List<BenefitItem> get() = reuseList.filterIsInstance<BenefitItem>()
}
