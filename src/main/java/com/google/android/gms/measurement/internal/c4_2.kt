package com.google.android.gms.measurement.internal

/** The lifecycle helper of the measurement service (written by merged from app/shimmer/TypedHolder's reads). */
class c4_2
