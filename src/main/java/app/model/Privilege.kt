package app.model

/**
 * Data class equality includes redId, so two privileges with identical text but different ids
 * differ.
 */
data class Privilege(
    val redId: Int,
    val imageUrl: String,
    val name: String,
    val intro: String
) {
    // Privileges created without an id always carry redId -1
    constructor(imageUrl: String, name: String, intro: String) : this(-1, imageUrl, name, intro)
}
