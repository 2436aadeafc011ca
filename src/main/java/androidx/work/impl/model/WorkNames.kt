package androidx.work.impl.model

/** The generational key of a work spec under its short name. */
typealias j_2 = WorkGenerationalId
