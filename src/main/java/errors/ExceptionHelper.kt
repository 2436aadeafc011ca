/*
 * Delegates to RxJava's Exceptions.throwIfFatal, so callers can go on handling every throwable
 * that returns.
 */
package errors

import io.reactivex.exceptions.Exceptions

/** Rethrows a fatal throwable (a VirtualMachineError and the like); ordinary ones return. */
object ExceptionHelper {
    @JvmStatic
    fun checkThrowable(e: Throwable) = Exceptions.throwIfFatal(e)
}
