package app.model

import com.elritix.domain.model.State

/**
 * State and remark are declared in the body, so equals, hashCode, copy and toString ignore them,
 * and a copy starts again at State.SUCCESS with an empty remark.
 */
data class StoreRecommend(val name:String,
                          val subtitle:String,
                          val books: List<*>,
                          val topics: List<*>,
                          val type:Int,
                          val limitTime:Long,
                          val posId:Int,
                          val banners:List<*>,
                          val category:List<*>,
                          val categoryNew:List<*>,
                          val actionName: String,
                          val action:String,
                          val discountTime:Long,
                          val nextId:Int,
                          val channels: List<*>,
                          val topTags:List<*>,
                          val navigations:List<*>,
                          val showType:String,
                          val showNum:Int,
                          val totalNum:Int,
                          val posName:String,
                          val rankTitleList: List<*>,
                          val typeList:List<*>,
                          val personalCollectionBooks:List<*>,
                          val titleBanner:String,
                          val bookList:List<*>
                            ) {
    /**
     * Fixed when the object is built: isChange is true only when showType is exactly "tj", and it
     * stays out of equals.
     */
    val isChange = "tj" == showType
    var state = State.SUCCESS
    var remark = ""
}
