package media

import com.facebook.internal.FacebookRequestErrorClassification

// The Facebook SDK keeps FacebookRequestErrorClassification's constructor internal; CompatHelper
// builds its default classification through this function of the same name, which calls that
// constructor by reflection.

private val errorClassificationConstructor =
    FacebookRequestErrorClassification::class.java.getDeclaredConstructor(
        Map::class.java, Map::class.java, Map::class.java, String::class.java, String::class.java, String::class.java
    ).apply { isAccessible = true }

/** A classification of the Graph API's error codes (each code with its subcodes, null for all). */
internal fun FacebookRequestErrorClassification(
    otherErrors: Map<Int, Set<Int>?>?,
    transientErrors: Map<Int, Set<Int>?>?,
    loginRecoverableErrors: Map<Int, Set<Int>?>?,
    otherRecoveryMessage: String?,
    transientRecoveryMessage: String?,
    loginRecoverableRecoveryMessage: String?
): FacebookRequestErrorClassification = errorClassificationConstructor.newInstance(
    otherErrors, transientErrors, loginRecoverableErrors,
    otherRecoveryMessage, transientRecoveryMessage, loginRecoverableRecoveryMessage
)
