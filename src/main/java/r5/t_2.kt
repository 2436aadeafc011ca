/*
 * A process-wide flag table: a value stored through set wins over the flag's default.
 */
package r5

/** The ad flags as the callers read them: t_2.d.c.zzb(flag) answers the flag's value (its default, here). */
object t_2 {
    @JvmField
    val d = Holder()

    class Holder {
        @JvmField
        val c = Flags()
    }

    class Flags {
        private val values = HashMap<Any?, Any?>()

        /**
         * A stored null counts as unset, so the default is used; an unset flag that is not a
         * DefaultFlag gives null.
         */
        fun zzb(flag: Any?): Any? = values[flag] ?: (flag as? DefaultFlag)?.default

        fun set(flag: Any?, value: Any?) {
            values[flag] = value
        }
    }

    /** A flag with its default value. */
    class DefaultFlag(@JvmField val default: Any?)
}
