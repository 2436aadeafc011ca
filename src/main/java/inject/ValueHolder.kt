package inject

/** Holds a value given at set-up, of the given [kind]. */
class ValueHolder(@JvmField val value: Any?, @JvmField val kind: Int)
