/*
 * Holds an app version record in immutable fields, with data-class equality, hashing and copy.
 */
package app.model

data class AppVersionNew(
        val content: String,
        val downloadUrl: String,
        val forcedUpdate: Int,
        val siteName: String,
        val title: String,
        val updateVersion: Int,
        val version: String,
        val versionCode: Int,
        val abTest: Boolean
)
