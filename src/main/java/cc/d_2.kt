package cc

import com.squareup.moshi.internal.Util

/**
 * Moshi's internal Util under the name the data layer uses: a is the empty annotation set
 * (Util.NO_ANNOTATIONS) passed when asking Moshi for an adapter.
 */
object d_2 {
    @JvmField
    val a: Set<Annotation> = Util.NO_ANNOTATIONS
}
