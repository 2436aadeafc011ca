/*
 * A contract for writing one value to a given file with Glide load options.
 */
package encoding

import com.bumptech.glide.load.Options
import java.io.File

/** Writes data to a file; true when it was written. */
interface DataEncoder {
    fun encode(data: Any?, file: File, options: Options?): Boolean
}
