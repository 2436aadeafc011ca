/*
 * Adds a settable companion property that keeps one shared error classification in a private
 * volatile field, which is null until set.
 */
package media

import com.facebook.internal.FacebookRequestErrorClassification

private object ClassificationCache {
    @Volatile
    var value: FacebookRequestErrorClassification? = null
}

/** The error classification built once and shared. */
internal var FacebookRequestErrorClassification.Companion.e: FacebookRequestErrorClassification?
    get() = ClassificationCache.value
    set(value) {
        ClassificationCache.value = value
    }
