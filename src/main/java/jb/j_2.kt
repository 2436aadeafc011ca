/*
 * Exposes the LINE SDK's profile and OpenID Connect scopes as static fields for Java callers.
 */
package jb

import com.linecorp.linesdk.Scope

/** The LINE login scopes under the names the sign-in code uses: [c] the profile, [d] OpenID Connect. */
object j_2 {
    @JvmField
    val c: Scope = Scope.PROFILE

    @JvmField
    val d: Scope = Scope.OPENID_CONNECT
}
