// Stand-in for the hyphenation library's language handle (outside code, not served by the registry).
package language

/** A language that hyphenation patterns are known for, named by its code. */
class Language(val code: String) {
    companion object {
        @JvmField
        val DEFAULT = Language("")
    }
}
