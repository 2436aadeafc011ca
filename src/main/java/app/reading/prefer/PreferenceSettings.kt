/*
 * Holds four string settings and writes out value equality by hand, since a plain class otherwise
 * compares by identity. All four fields are lateinit, so equals, hashCode or toString throws
 * UninitializedPropertyAccessException until each field is set.
 */
package app.reading.prefer

class PreferenceSettings {
    lateinit var systemNotification: String
    lateinit var followUpdate: String
    lateinit var alreadySync: String
    lateinit var maleSection: String

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PreferenceSettings) {
            return false
        }
        return maleSection == other.maleSection &&
            systemNotification == other.systemNotification &&
            followUpdate == other.followUpdate &&
            alreadySync == other.alreadySync
    }

    override fun hashCode(): Int {
        // Combines the fields with the multiply-by-31 scheme, so objects that are equal under
        // equals share a hash.
        var result = maleSection.hashCode()
        result = 31 * result + systemNotification.hashCode()
        result = 31 * result + followUpdate.hashCode()
        return 31 * result + alreadySync.hashCode()
    }

    override fun toString(): String {
        return "PreferenceSettings(maleSection=$maleSection, systemNotification=$systemNotification, " +
            "followUpdate=$followUpdate, alreadySync=$alreadySync)"
    }
}
