/*
 * Holds a value with the base TypedHolder and reacts to changes according to which of three
 * constructors built it. Mode 0 watches a Boolean on the reader fragment and fires the ad listener
 * and onChapterEnd only when the value turns from false to true. Mode 1 watches an unread count
 * and pushes it to unReadSubject only when the count crosses between zero and non-zero. Mode 2
 * invokes a callback on any change. The target and mode are fixed at construction and decide every
 * cast in onValueChanged and copy.
 */
package app.framework.common.ui.reader_group

import com.belvenix.app.ui.message.NotificationViewModel
import app.shimmer.TypedHolder
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import kotlin.reflect.KProperty
import org.json.JSONObject

class ReaderPropertyDelegate : TypedHolder {

    /**
     * Starts from false, so the first change to true counts as reaching the end.
     */
    constructor(fragment: WelvaNoFragment) : super(false, 0) {
        target = fragment
        mode = 0
    }

    /**
     * Starts from 0, so the first positive count is always published.
     */
    constructor(notificationViewModel: NotificationViewModel) : super(0, 0) {
        target = notificationViewModel
        mode = 1
    }

    constructor(callback: () -> Unit, initialValue: Any?) : super(initialValue, 0) {
        target = callback
        mode = 2
    }

    override fun onValueChanged(
        old: Any?,
        new: Any?,
        property: KProperty<*>
    ) {
        when (mode) {
            0 -> {
                // Both values are cast, so a non-Boolean old or new value throws
                // ClassCastException.
                val isEnd = new as Boolean
                val wasEnd = old as Boolean
                // Example: false to true fires once; true to true and true to false do nothing.
                if (!wasEnd && isEnd) {
                    (target as WelvaNoFragment).adDelegate.readerEventListener(target)
                    target.onChapterEnd()
                }
            }

            1 -> {
                val currentCount = new as Int
                val previousCount = old as Int
                // Example: 0 to 3 emits 3, and 3 to 0 emits 0, but 3 to 5 emits nothing.
                if ((previousCount > 0 && currentCount == 0) || (previousCount == 0 && currentCount > 0)) {
                    (target as  NotificationViewModel).unReadSubject.onNext(currentCount)
                }
            }
            else -> {
                // The comparison uses equals, so replacing a value with an equal one does not call
                // the callback.
                if (old != new) {
                   (target as (() -> Unit)).invoke()
                }
            }
        }
    }

    val mode: Int

    val target: Any

    /** The reader fragment's flag (mode 0) is read as a Boolean. */
    operator fun getValue(thisRef: WelvaNoFragment, property: KProperty<*>): Boolean = value as Boolean

    /** The notification view model's unread count (mode 1) is read as an Int. */
    operator fun getValue(thisRef: NotificationViewModel, property: KProperty<*>): Int = value as Int

    // A property delegate holds no type to visit and has no JSON form; a copy watches the same
    // target in the same mode, starting from the current value.
    override fun visitTypeVariable(type: TypeVariable<*>) {
    }

    override fun visitWildcard(type: WildcardType) {
    }

    override fun copy(): TypedHolder {
        @Suppress("UNCHECKED_CAST")
        val copy = when (mode) {
            0 -> ReaderPropertyDelegate(target as WelvaNoFragment)
            1 -> ReaderPropertyDelegate(target as NotificationViewModel)
            else -> ReaderPropertyDelegate(target as () -> Unit, value)
        }
        // Modes 0 and 1 are built with fixed start values, so the current value must be copied
        // explicitly to carry it over.
        copy.value = value
        return copy
    }

    /**
     * Any attempt to read this holder from JSON fails with an exception.
     */
    override fun parseJson(json: JSONObject): Any? =
        throw UnsupportedOperationException("A property delegate is not read from JSON")
}
