package media

import com.facebook.internal.FacebookRequestErrorClassification

/** The companion itself, under the short name the helper reads. */
internal val FacebookRequestErrorClassification.Companion.d: FacebookRequestErrorClassification.Companion
    get() = this

/** The default error classification. */
internal fun FacebookRequestErrorClassification.Companion.getErrorClassification(): FacebookRequestErrorClassification =
    defaultErrorClassification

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
