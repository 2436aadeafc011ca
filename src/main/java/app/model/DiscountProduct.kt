package app.model

// 充值精准营销接口
data class DiscountProduct(val skuId:String,    // skuId 点击时发送的标识
                           val currencyCode:String, // 当前货币类型
                           val coinName:String, // 金币名称
                           val price:Int,   // 当前商品原价价格（折扣前价格）
                           val averageReduction:String, // 当前商品折后优惠说明
                           val ruleDesc:String, // 每本书描述
                           val discountRank: ArrayList<*>, // 优先级，更低推荐优先级更高
                           val imageUrl:String, // 金币图片
                           val privileges: ArrayList<*>, // 特权
                           val images:List<*>
)
