package group.deny.app.util

/** List helpers under the names the download screen calls. */
object CollectionUtils {
    /** The index of the first item that [predicate] accepts, or -1. */
    @JvmStatic
    fun <T> indexOfFirst(list: List<T>, predicate: (T) -> Boolean): Int = list.indexOfFirst(predicate)
}
