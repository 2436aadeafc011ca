/*
 * Groups a store recommendation's books, topics, banners, categories, channels, navigations and
 * rank titles with display fields such as showType and showNum. It also carries view-side status
 * in state and remark. Being body properties, these are left out of equals, hashCode, toString and
 * copy.
 */
package app.model

import com.elritix.domain.model.State

data class StoreRecommend(val name:String,
                          val subtitle:String,
                          val books: List<Book>,
                          val topics: List<Topic>,
                          val type:Int,
                          val limitTime:Long,
                          val posId:Int,
                          val banners:List<StoreRecommendBanner>,
                          val category:List<StoreCategory>,
                          val categoryNew:List<StoreCategoryNew>,
                          val actionName: String,
                          val action:String,
                          val discountTime:Long,
                          val nextId:Int,
                          val channels: List<Channel>,
                          val topTags:List<TopTag>,
                          val navigations:List<StoreNavigation>,
                          val showType:String,
                          val showNum:Int,
                          val totalNum:Int,
                          val posName:String,
                          val rankTitleList: List<RankTitle>,
                          val typeList:List<UserPrefer>,
                          val personalCollectionBooks:List<*>,
                          val titleBanner:String,
                          val bookList:List<RecommendBookList>
                            ) {
    /**
     * Computed once at construction. It is true only when showType is exactly "tj", and the match
     * is case-sensitive.
     */
    val isChange = "tj" == showType
    /**
     * Every instance starts as SUCCESS, including one made by copy, because copy carries only
     * constructor values.
     */
    var state = State.SUCCESS
    /**
     * Starts empty and, like state, never affects equality.
     */
    var remark = ""

    /** Sets [state] (the name the section click handlers call). */
    @JvmName("changeState")
    fun setState(state: State) {
        // The qualifier is needed because the parameter shadows the property. On the JVM the
        // function is renamed changeState because the var's own setter already takes
        // setState(State).
        this.state = state
    }
}
