/*
 * Holds one tag's name with an integer status.
 */
package app.model

data class PersonalizedTagDataL3(
    val name: String ,
    val status: Int)
