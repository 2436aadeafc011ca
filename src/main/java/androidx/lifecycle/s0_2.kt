package androidx.lifecycle

/** A MutableLiveData whose value is set with [i] (from its callers). */
open class s0_2<T> : MutableLiveData<T>() {
    fun i(value: T) {
        setValue(value)
    }
}
