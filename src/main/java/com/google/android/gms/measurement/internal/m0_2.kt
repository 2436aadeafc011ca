package com.google.android.gms.measurement.internal

/** The measurement component of the service (written by merged from app/shimmer/TypedHolder's reads). */
class m0_2
