/*
 * Holds a prompt type, time and text; as a plain class, equality compares references.
 */
package app.model

class PromptMessage(
    val promptType: Int,
    val promptTime: Long,
    val prompt: String
)
