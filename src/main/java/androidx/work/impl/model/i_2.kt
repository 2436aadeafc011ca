package androidx.work.impl.model

/** Holds the pager ([pager]) that a page-scrolling accessibility command moves. */
class i_2(@JvmField val pager: Any?)
