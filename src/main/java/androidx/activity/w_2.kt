package androidx.activity

/**
 * The list helper the main view model calls under this short name (the activity library has no
 * such class): k gives the index of the first element that matches, or -1.
 */
object w_2 {
    @JvmStatic
    fun <T> k(list: List<T>, predicate: (T) -> Boolean): Int = list.indexOfFirst(predicate)
}
