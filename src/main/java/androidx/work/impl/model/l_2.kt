package androidx.work.impl.model

/** Holds a shown user-action dialog ([dialog]) and the popup detail it shows ([detail]). */
class l_2(@JvmField var dialog: Any? = null, @JvmField var detail: Any? = null)
