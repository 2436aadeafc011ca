package com.google.android.gms.measurement.internal

/** The tracker of the measurement service (written by merged from app/shimmer/TypedHolder's reads). */
class d_2
