/*
 * Holds one topic entry as six immutable String properties.
 */
package app.model

data class Topic(
    val id: String,
    val name: String,
    val desc: String,
    val link: String,
    val image: String,
    val popPosition: String
)
