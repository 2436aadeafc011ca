/*
 * Groups second-level tags under a named first-level tag; construction reads each child's two type
 * counts.
 */
package app.model

data class PersonalizedTagDataL1(
    val name : String,
    val children : ArrayList<PersonalizedTagDataL2>
){
    //遍历子项读取计数（结果未使用）
    init {
        for (i in children)
            i.type1Count
        for (i in children)
            i.type3Count
    }
}
