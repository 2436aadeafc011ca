package io.reactivex.disposables

import io.reactivex.internal.disposables.DisposableContainer

/**
 * A set of subscriptions disposed together, under the short name the code uses: b adds one, d adds
 * several, a removes and disposes one, e disposes all (and any added later).
 */
class a_2 : Disposable, DisposableContainer {
    private val composite = CompositeDisposable()

    /** Adds [d]; returns false (and disposes [d]) when this set is already disposed. */
    fun b(d: Disposable): Boolean = composite.add(d)

    /** Adds all of [ds]; returns false (and disposes them) when this set is already disposed. */
    fun d(vararg ds: Disposable): Boolean = composite.addAll(*ds)

    /** Removes [d] and disposes it. */
    fun a(d: Disposable): Boolean = composite.remove(d)

    /** Disposes every subscription held, and any added later. */
    fun e() = composite.dispose()

    override fun add(d: Disposable): Boolean = composite.add(d)

    override fun remove(d: Disposable): Boolean = composite.remove(d)

    override fun delete(d: Disposable): Boolean = composite.delete(d)

    fun clear() = composite.clear()

    override fun dispose() = composite.dispose()

    override fun isDisposed(): Boolean = composite.isDisposed
}
