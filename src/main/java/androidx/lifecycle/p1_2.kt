package androidx.lifecycle

/** A view model that releases what it holds in [d] when it is cleared (from its subclasses). */
abstract class p1_2 : ViewModel() {
    open fun d() {
    }

    override fun onCleared() {
        d()
    }
}
