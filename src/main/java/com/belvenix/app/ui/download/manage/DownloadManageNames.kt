package com.belvenix.app.ui.download.manage

import io.reactivex.subjects.Subject

// RxJava's operators under the names the download list screen calls.

/** The subject itself, as the row click handler reaches it to push the new selection count. */
val <T> Subject<T>.subject: Subject<T> get() = this
