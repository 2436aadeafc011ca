package app.model

data class PersonalizedFilterBook(val bookList:ArrayList<*>,val lastBookId:Int) {
    // Hash and text follow the order lastBookId, bookList.
    override fun hashCode(): Int {
        // With lastBookId 2 and a bookList hash of 5, the result is 31*2+5 = 67.
        return 31 * lastBookId.hashCode() + bookList.hashCode()
    }

    override fun toString(): String {
        return "PersonalizedFilterBook(lastBookId=$lastBookId, bookList=$bookList)"
    }
}
