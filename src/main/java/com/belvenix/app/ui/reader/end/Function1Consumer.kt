package com.belvenix.app.ui.reader.end

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.SingleSource

/**
 * Adapts a Kotlin function to the consumer and mapping interfaces; [kind] tells the call sites apart.
 */
class Function1Consumer(
	val kind: Int,
	function: Function1<Any?, Any?>,
) : Consumer<Any?>, Function<Any, SingleSource<*>>, (Any?) -> Any? {
	/**
	 * Holds the wrapped function; every call, whatever the kind, goes to it.
	 */
	val function: Function1<Any?, Any?>

	init {
		this.function = function
	}

	/**
	 * The result of function is discarded, and every branch calls it the same way, so kind never
	 * changes behaviour.
	 */
	override fun accept(obj: Any?) {
		when (kind) {
			0 -> function.invoke(obj)
			1 -> function.invoke(obj)
			2 -> function.invoke(obj)
			3 -> function.invoke(obj)
			4 -> function.invoke(obj)
			5 -> function.invoke(obj)
			6 -> function.invoke(obj)
			7 -> function.invoke(obj)
			8 -> function.invoke(obj)
			9 -> function.invoke(obj)
			10 -> function.invoke(obj)
			12 -> function.invoke(obj)
			13 -> function.invoke(obj)
			14 -> function.invoke(obj)
			15 -> function.invoke(obj)
			16 -> function.invoke(obj)
			17 -> function.invoke(obj)
			18 -> function.invoke(obj)
			19 -> function.invoke(obj)
			else -> function.invoke(obj)
		}
	}

	/**
	 * Throws ClassCastException if function returns anything other than a SingleSource.
	 */
	override fun apply(obj: Any): SingleSource<*> {
		return function.invoke(obj) as SingleSource<*>
	}

	/** The wrapped function itself, for the steps that take a Kotlin function. */
	override fun invoke(obj: Any?): Any? = function.invoke(obj)
}
