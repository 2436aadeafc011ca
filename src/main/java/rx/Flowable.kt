package rx

/**
 * The default buffer size of RxJava's Flowable under the name the code uses (from its callers).
 */
object Flowable {
    @JvmField
    val BUFFER_SIZE: Int = io.reactivex.Flowable.bufferSize()
}
