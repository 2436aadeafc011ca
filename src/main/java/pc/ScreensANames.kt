/*
 * Aliases for main-screen models: badges and the update check's version.
 */
package pc

// Classes of the main screen (screens part) that this package names: the ones declared in the
// packages below (the user's badges; the newest app version that the update check brings).
typealias UserBadgeInfo = app.model.UserBadge
/**
 * The class is AppVersionNew; only the name differs.
 */
typealias UpdateInfo = app.model.AppVersionNew
