package androidx.lifecycle

/** A view-model factory whose screens build their view models in [a] (from its implementers). */
interface r1_2 : ViewModelProvider.Factory {
    fun <T : ViewModel> a(modelClass: Class<T>): T

    override fun <T : ViewModel> create(modelClass: Class<T>): T = a(modelClass)
}
