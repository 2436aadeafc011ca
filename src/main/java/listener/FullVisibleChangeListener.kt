package listener

/** Told when an item becomes fully visible (true) or stops being so (false), with two keys of the item (e.g. book id and recommend id). */
typealias FullVisibleChangeListener = (Boolean?, String?, String?) -> Unit
