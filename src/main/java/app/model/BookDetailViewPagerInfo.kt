package app.model

/**
 *  ViewPager根据更新的数据，扩展其他需要展示的子页面
 */
data class BookDetailViewPagerInfo(val bookId:String?,     // 当前书籍bookId
                              var rankType:String = "",
                              var rankBook: List<*>? = ArrayList<Any>(), // 榜单中书籍
                              var recommendBook: List<*>? = ArrayList<Any>(), // 推荐的书籍
                              val topBooks:List<*>?   // 用户阅读的前几本书
) {
    /** The book page's pager (book id and its top books only). */
    constructor(bookId: String?, topBooks: List<*>?) : this(bookId, "", ArrayList<Any>(), ArrayList<Any>(), topBooks)

    /** The same as [bookId] and the [topBooks] (the pager item's names). */
    val mBookId: String? get() = bookId
    val books: List<BookDetailTopBook>? get() = topBooks?.filterIsInstance<BookDetailTopBook>()
}
