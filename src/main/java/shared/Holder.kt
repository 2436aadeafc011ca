package shared

/** Holds one shared value. */
class Holder(@JvmField var value: Any?)
