package transcoding

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.y_2

/** Turns a decoded resource into another kind of resource. */
interface ResourceConverter {
    fun convert(resource: y_2?, options: Options?): y_2?
}
