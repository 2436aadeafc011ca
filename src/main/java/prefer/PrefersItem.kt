package prefer

/** One chosen reading preference (a tag): its id and value, sent as PrefersItemModel(id, value). */
data class PrefersItem(val id: String, val value: String)
