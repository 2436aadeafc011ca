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
    /** The pager of the book [bookId] over the books [books] only. */
    constructor(bookId: String?, books: List<*>?) : this(bookId, topBooks = books, rankType = "")
}
