/*
 * Holds DIR, which numbers the four corners 1 to 4.
 */
package elritix.io.component.widget

class TriangleFlagView {

    enum class DIR(val dir:Int){
        TOP_LEFT(1),
        TOP_RIGHT(2),
        BOTTOM_LEFT(3),
        BOTTOM_RIGHT(4)
    }
}
