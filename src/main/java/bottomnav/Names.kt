/*
 * Aliases only; MenuItem2 here is menu.MenuItem2 itself.
 */
package bottomnav

/** The main screen names the bottom navigation's callback and item under this package. */
typealias MenuCallback = menu.MenuCallback

typealias MenuItem2 = menu.MenuItem2
