/*
 * Ties an Rx disposable to one Retrofit call.
 */
package app.rx

import io.reactivex.disposables.Disposable
import retrofit2.Call

/** The subscription of one call: disposing it cancels the call. */
class CallSubscription(private val call: Call<*>) : Disposable {
    @Volatile
    @JvmField
    var disposed = false

    override fun dispose() {
        // Set before cancelling; volatile makes the flag visible to other threads at once.
        disposed = true
        call.cancel()
    }

    override fun isDisposed(): Boolean = disposed
}
