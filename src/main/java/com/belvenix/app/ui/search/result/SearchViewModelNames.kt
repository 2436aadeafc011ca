package com.belvenix.app.ui.search.result

import app.model.Pagination
import state.CostBookState

// The search screen's view model and the steps of its requests under the names the callers use
// (the view model's compiled lambda names).
typealias SearchViewModel = SearchResultViewModel

/** The recommendation for an empty result goes to recommendSubject. */
typealias `SearchViewModel$requestRecommend$1` = RecommendConsumer

/** The debounced book name starts the name search. */
typealias `SearchViewModel$observeSearchBookName$searchBookName$2` = ObserveSearchBookNameAction

/** A first page saves the keyword and asks for the filters of a new keyword. */
typealias `SearchViewModel$requestSearchResult$searchBook$1` = SearchResultKeywordAction

/** The first page's state goes to resultSubject. */
typealias `SearchViewModel$requestSearchResult$searchBook$4` = SearchResultConsumer

/** A later page's state goes to moreResultSubject. */
typealias `SearchViewModel$requestMoreSearchResult$searchBook$3` = MoreSearchResultConsumer

/** Only a typed name with text in it starts a name search. */
class `SearchViewModel$observeSearchBookName$searchBookName$1` private constructor() : (String) -> Boolean {
    override fun invoke(name: String): Boolean = name.isNotBlank()

    companion object {
        @JvmField
        val INSTANCE = `SearchViewModel$observeSearchBookName$searchBookName$1`()
    }
}

/** The first page as the result state. */
class `SearchViewModel$requestSearchResult$searchBook$2` private constructor() :
    (Pagination) -> CostBookState by SearchResultMapper {
    companion object {
        @JvmField
        val INSTANCE = `SearchViewModel$requestSearchResult$searchBook$2`()
    }
}

/** A later page as the result state. */
class `SearchViewModel$requestMoreSearchResult$searchBook$1` private constructor() :
    (Pagination) -> CostBookState by MoreSearchResultMapper {
    companion object {
        @JvmField
        val INSTANCE = `SearchViewModel$requestMoreSearchResult$searchBook$1`()
    }
}
