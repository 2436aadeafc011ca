package local

/** The preference store's local side (its cache), under the name the preference worker gives it. */
typealias PreferenceLocalDataSource = preference.PreferenceStore
