/*
 * Three single-method generic interfaces. Their method names differ, so one class can implement
 * all three.
 */
package callbacks

// The three roles one data-layer adapter (com.elritix.data.RxCallbackAdapter) serves under: a
// predicate, a consumer and a function of a value that may be null (repositories part, written
// from that adapter).

/** Tests a value. */
interface ValuePredicate<T> {
    fun test(t: T): Boolean
}

/** Takes a value. */
interface ValueConsumer<T> {
    fun accept(t: T)
}

/** Maps a value. */
interface ValueFunction<T, R> {
    fun apply(t: T): R
}
