package o2

/** Holds the application context its providers read ([a]). */
class b_2(@JvmField val a: Any?)
