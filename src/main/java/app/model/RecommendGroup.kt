package app.model

/** A grouped recommend response mapped by toRecommend2: Recommend2. */
typealias RecommendGroup = Recommend2
