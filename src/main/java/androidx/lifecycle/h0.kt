package androidx.lifecycle

/** The lifecycle registry under the name the service dispatcher's callers use. */
typealias h0 = LifecycleRegistry
