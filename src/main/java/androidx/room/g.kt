package androidx.room

import android.content.Context
import o1.b_2
import o1.d_2

/**
 * Room's database configuration (DatabaseConfiguration) under the name the generated database
 * code uses: [a] is the context, [b] the file name and [c] the factory of the open helper.
 */
class g(@JvmField val configuration: DatabaseConfiguration) {
    @JvmField
    val a: Context = configuration.context

    @JvmField
    val b: String? = configuration.name

    @JvmField
    val c: Factory = Factory(configuration)

    /** The open-helper factory (SupportSQLiteOpenHelper.Factory): [d] creates the helper. */
    class Factory(private val configuration: DatabaseConfiguration) {
        fun d(config: b_2): d_2 = configuration.sqliteOpenHelperFactory.create(config)
    }
}
