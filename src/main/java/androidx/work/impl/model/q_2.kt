package androidx.work.impl.model

/** A work spec as far as its key is read: the spec id (a) and its generation (t). */
class q_2(
    @JvmField val a: String,
    @JvmField val t: Int
)
