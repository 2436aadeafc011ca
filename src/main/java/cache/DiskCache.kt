/*
 * Stores and looks up files by key; the key and data may be null.
 */
package cache

import androidx.work.impl.model.y_2
import keys.CacheKey
import java.io.File

/** A disk cache of images: files stored and looked up by key. */
interface DiskCache {
    fun put(key: CacheKey?, data: y_2?)

    fun get(key: CacheKey?): File?

    fun clear()
}
