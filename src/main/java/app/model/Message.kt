/*
 * A coded message, with text and reward fields that can be left empty.
 */
package app.model

data class Message(val code: Int, val desc: String, val message: String, val rewardValue: Int) {
    /**
     * This constructor sets message to "" and rewardValue to 0.
     */
    constructor(code: Int, desc: String) : this(code, desc, "", 0)
}
