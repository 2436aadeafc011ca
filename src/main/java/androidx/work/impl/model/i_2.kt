package androidx.work.impl.model

/** Holds the pager ([d]) that a page-scrolling accessibility command moves. */
class i_2(@JvmField val d: Any?)
