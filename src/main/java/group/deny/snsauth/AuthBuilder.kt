/*
 * A chaining holder for two client ids: the setters return the builder, and the two tag getters
 * return the same fields.
 */
package group.deny.snsauth

import androidx.fragment.app.FragmentManager

/**
 * The client ids a social sign-in is started with: the Google server client id and the LINE
 * channel id. AuthManager reads them as [pendingTag] and [resultTag] and hands them to the
 * AuthFragment it attaches to [fragmentManager].
 */
class AuthBuilder(val fragmentManager: FragmentManager) {

    /**
     * The property setter is renamed on the JVM because it would clash with
     * setGoogleClientId(String), which takes the same parameter and differs only in return type.
     */
    @set:JvmName("googleClientIdValue")
    var googleClientId: String? = null

    @set:JvmName("lineChannelIdValue")
    var lineChannelId: String? = null

    fun setGoogleClientId(id: String): AuthBuilder {
        googleClientId = id
        return this
    }

    fun setLineChannelId(id: String): AuthBuilder {
        lineChannelId = id
        return this
    }

    /** The Google server client id. */
    val pendingTag: String? get() = googleClientId

    /** The LINE channel id. */
    val resultTag: String? get() = lineChannelId
}

/** The reader's name for the builder of a sign-in's client ids. */
typealias AuthConfig = AuthBuilder
