/*
 * Contract for looking up a module's remote version, optionally forcing staging, and its local
 * version.
 */
package modules

import android.content.Context

/** The versions of a dynamic module: the one that can be loaded remotely and the local one. */
interface ModuleVersions {
    fun getRemoteVersion(context: Context, moduleId: String, forceStaging: Boolean): Int
    fun getLocalVersion(context: Context, moduleId: String): Int
}
