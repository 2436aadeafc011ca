/*
 * One conversion step from a decoded Glide Resource to another, either of which may be null.
 */
package transcoding

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource

/** Turns a decoded resource into another kind of resource. */
interface ResourceConverter {
    fun convert(resource: Resource<*>?, options: Options?): Resource<*>?
}
