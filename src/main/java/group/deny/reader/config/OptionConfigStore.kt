/*
 * Forwards every call to OptionLoader and holds no state of its own; the default options live in
 * OptionLoader.
 */
package group.deny.reader.config

import android.content.Context
import android.content.SharedPreferences

/** The reader options' store under the names the reader fragment uses: OptionLoader's preferences, default and save. */
object OptionConfigStore {

    /** The default options once built; null before the first [createDefault]. */
    var defaultConfig: ReaderConfig?
        get() = OptionLoader.defaultOption
        set(value) {
            OptionLoader.defaultOption = value
        }

    fun prefs(context: Context): SharedPreferences = OptionLoader.getPreferences(context)

    /**
     * Each call builds a new default and replaces the stored one.
     */
    fun createDefault(theme: Theme): ReaderConfig = OptionLoader.create(theme).also { defaultConfig = it }

    fun save(context: Context, config: ReaderConfig) = OptionLoader.save(context, config)
}
