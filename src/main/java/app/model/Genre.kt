package app.model

/**
 * Only the secondary constructor is public, so callers must pass classType first, then name,
 * section, targetClassId and imageUrl.
 */
data class Genre private constructor(
    val name : String,
    val targetClassId : String,
    val classType : Int,
    val imageUrl: String,
    val section : Int
) {
    // Public argument order differs from the property order used by toString and hashCode
    constructor(classType: Int, name: String, section: Int, targetClassId: String, imageUrl: String) :
            this(name, targetClassId, classType, imageUrl, section)
}
