/*
 * Counts children by status once, at construction; later list changes aren't reflected.
 */
package app.model

data class PersonalizedTagDataL2(
    val name: String,
    val children: ArrayList<PersonalizedTagDataL3>
) {
    val type1Count = children.count { it.status == 1 }
    val type3Count = children.count { it.status == 3 }
}
