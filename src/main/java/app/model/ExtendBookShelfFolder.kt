/*
 * Mutable shelf-folder record holding its books; every property has a default, which gives a
 * no-argument constructor.
 */
package app.model

data class ExtendBookShelfFolder(

    var tId: String = "",

    var folderName: String = "",

    var order: Float = 0F,

    var top: Int = 0,

    var createTime: Long = 0L,

    var books: List<BookShelf> = emptyList(),

    /**
     * 是否为添加收藏夹 独立出来
     */
    var addFolderType: Boolean = false,

    var bookUpdateState: Boolean = false

)
