package listener

/** Told about an item with up to three values (e.g. whether it is fully visible, the book, the tracking data). */
typealias ItemListener = (Any?, Any?, Any?) -> Any?
