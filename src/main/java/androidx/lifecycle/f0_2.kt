package androidx.lifecycle

/**
 * A LiveData that holds a value set from code, under the short name the app uses (the lifecycle
 * library's MutableLiveData): k sets the value on the main thread. d gives a LiveData of a source
 * that passes a value on only when it differs from the one before.
 */
open class f0_2<T> : MutableLiveData<T>() {
    fun k(value: T) {
        setValue(value)
    }

    companion object {
        @JvmStatic
        fun <T> d(source: LiveData<T>): LiveData<T> = Transformations.distinctUntilChanged(source)
    }
}
