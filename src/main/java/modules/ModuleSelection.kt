/*
 * Mutable result of a version choice, with every field starting at 0 (none).
 */
package modules

/** Which version of a module to load: 1 remote, -1 local, 0 none; and the versions seen. */
class ModuleSelection {
    @JvmField var localVersion = 0
    @JvmField var remoteVersion = 0
    @JvmField var selection = 0
}
