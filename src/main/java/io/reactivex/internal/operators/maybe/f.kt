package io.reactivex.internal.operators.maybe

import io.reactivex.Maybe

/** A Maybe handed on as it is (a step's fixed result), under the name the code casts to. */
typealias f = Maybe<*>
