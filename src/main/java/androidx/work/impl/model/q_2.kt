package androidx.work.impl.model

/** A work spec as far as its key is read: the spec id (id) and its generation (generation). */
class q_2(
    @JvmField val id: String,
    @JvmField val generation: Int
)
