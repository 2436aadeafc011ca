package kotlinx.coroutines.channels

/** A channel that values are sent to, under the short name the callbacks use. */
typealias g = SendChannel<Any?>

/** Closes the channel with [cause] (the short name the callbacks call). */
fun SendChannel<*>.l(cause: Throwable?): Boolean = close(cause)

/** The scope a channel-backed flow sends from, under the short name the callbacks use. */
typealias p_2 = ProducerScope<Any?>
