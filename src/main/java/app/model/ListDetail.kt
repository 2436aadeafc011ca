/*
 * Bundles three info objects with an untyped book list whose elements callers must cast.
 */
package app.model

data class ListDetail(
    val extendInfo: ExtendInfo,
    val userInfo: UserInfo,
    val bookListInfo: BookListInfo,
    val bookList: ArrayList<Any>
)
