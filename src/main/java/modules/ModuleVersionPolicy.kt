/*
 * Contract that turns a module's remote and local versions into a ModuleSelection.
 */
package modules

import android.content.Context

/** Chooses which version of a module to load. */
interface ModuleVersionPolicy {
    fun selectModule(context: Context, moduleId: String, versions: ModuleVersions): ModuleSelection
}
