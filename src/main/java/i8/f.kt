package i8

/** A view's inset-aware padding as the insets listener updates it; [e] applies it. Written from its callers. */
open class f {
    @JvmField var m: Int = 0
    @JvmField var n: Int = 0
    @JvmField var o: Int = 0

    open fun e() {}
}
