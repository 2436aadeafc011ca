/*
 * Splits a call's outcome into a success method and a failure method.
 */
package tasks

/** What ParcelReader.deliverResult hands a call's outcome to: the result, or the failure. */
interface ResultCallback {
    fun onSuccess(result: Any?)

    fun onFailure(error: Exception)
}
