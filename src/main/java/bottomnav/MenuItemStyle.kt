/*
 * A mutable holder whose read-only properties (text, selectedColor and the rest) just return the
 * settable fields. Setting title therefore changes text at once.
 */
package bottomnav

/**
 * The text of a bottom navigation item and its colour and size (sp) when selected and not.
 * LottieBottomNav reads them as text, selectedColor/normalColor and selectedSize/normalSize.
 */
class MenuItemStyle {
    var title: CharSequence? = null
    /**
     * Colours and sizes are 0 until set.
     */
    var selectedTextColor: Int = 0
    var unselectedTextColor: Int = 0
    var selectedTextSize: Int = 0
    var unselectedTextSize: Int = 0

    val text: CharSequence?
        get() = title
    val selectedColor: Int
        get() = selectedTextColor
    val normalColor: Int
        get() = unselectedTextColor
    val selectedSize: Int
        get() = selectedTextSize
    val normalSize: Int
        get() = unselectedTextSize

    /**
     * Takes only a String; assigning title directly also accepts any CharSequence or null.
     */
    fun setTitle(title: String) {
        this.title = title
    }
}
