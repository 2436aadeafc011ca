/*
 * Has the one value DEFAULT, so every caller passes the same mode.
 */
package utils

/** How the login screen has the app's utilities set up (AppUtils.instance.init); DEFAULT is the plain setup. */
enum class InitMode {
    DEFAULT
}
