/*
 * The private constructor leaves INSTANCE as the only instance.
 */
package com.belvenix.app.ui.search.result

/** Only a typed name with text in it starts a name search. */
class NonBlankNameFilter private constructor() : (String) -> Boolean {
    /**
     * A name of whitespace alone fails: "  " gives false, " a " gives true.
     */
    override fun invoke(name: String): Boolean = name.isNotBlank()

    companion object {
        @JvmField
        val INSTANCE = NonBlankNameFilter()
    }
}
