package attribution

/** An install's attribution as the attribution request answers it: the id, the relation status and the deep link. */
data class AttributionInfo(
    val ndpid: String,
    val relationStatus: Int,
    val deepLink: String
)
