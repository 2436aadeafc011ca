/*
 * Wraps a one-argument Kotlin function so it can be passed as any of the three interfaces it
 * implements, with `kind` choosing how `apply` and `accept` call it.
 */
package app.framework.common.ui.reader_group

class Function1Adapter3(val kind: Int, val function: Function1<Any?, Any>) : nf.i_2<Any?>, nf.g<Any, Any?>, nf.j_2<Any> {

    override fun apply(value: Any): Any? {
        return when (kind) {
            0 -> `BookReaderViewModel$catalogAction$disposable$1`.apply(function, value)
            else -> function(value)
        }
    }

    override fun test(value: Any): Boolean {
        // The function's result is cast to `Boolean`, so it must return one or the cast throws.
        return function(value) as Boolean
    }

    override fun accept(value: Any?) {
        when (kind) {
            1 -> `WelvaNoFragment$ensureSubscribe$2`.accept(function, value)
            else -> function(value)
        }
    }
}
