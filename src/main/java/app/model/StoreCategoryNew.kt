/*
 * Category entry with numeric group id, name, cover string and app link.
 */
package app.model

data class StoreCategoryNew(val groupId : Int,
                            val name : String,
                            val cover : String,
                            val appLink: String)
