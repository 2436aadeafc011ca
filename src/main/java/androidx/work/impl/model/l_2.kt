package androidx.work.impl.model

/** Holds a shown user-action dialog ([b]) and the popup detail it shows ([c]). */
class l_2(@JvmField var b: Any? = null, @JvmField var c: Any? = null)
