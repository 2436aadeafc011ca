package androidx.lifecycle

/** A MutableLiveData whose value is posted with [i] (its callers call it on the io thread of their requests too). */
open class s0_2<T> : MutableLiveData<T>() {
    fun i(value: T) {
        postValue(value)
    }
}
