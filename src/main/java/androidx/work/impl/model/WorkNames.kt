package androidx.work.impl.model

/** The generational key of a work spec under its short name. */
typealias j_2 = WorkGenerationalId

/** A work spec's id, state, output, tags and progress as one row (WorkManager's WorkInfoPojo). */
typealias p_2 = WorkSpec.WorkInfoPojo
