package com.google.android.gms.measurement.internal

/** The session helper of the measurement service (written by merged from app/shimmer/TypedHolder's reads). */
class x0_2
