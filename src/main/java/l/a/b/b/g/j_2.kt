package l.a.b.b.g

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Helpers the comic version's screens call under this name: time text. */
object j_2 {
    /** [millis] as "yyyy-MM-dd HH:mm:ss". */
    @JvmStatic
    fun formatDateTime(millis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(millis))
}
