/*
 * Static entry points, callable from Java, that all forward to JsonWriteHelper. They differ only
 * in the declared return type the caller receives.
 */
package app.framework.common.ui.reader_group

import io.reactivex.subjects.PublishSubject

// The names the merged holders and the view models create their event subjects by; each is a new
// PublishSubject, as JsonWriteHelper makes them ([message] names what is checked for null).

object WelvaNoSupport {
    @JvmStatic
    fun createChecked(message: String): Any = JsonWriteHelper.createSubject(message)
}

object WelvaNoFactory {
    @JvmStatic
    fun create(message: String): Any = JsonWriteHelper.createSubject(message)
}

object SubjectFactory {
    @JvmStatic
    fun <T> create(message: String): PublishSubject<T> = JsonWriteHelper.createEventSubject(message)

    @JvmStatic
    fun newEventSubject(message: String): PublishSubject<Any> = JsonWriteHelper.newEventSubject(message)

    @JvmStatic
    fun newStateSubject(message: String): PublishSubject<Any> = JsonWriteHelper.newStateSubject(message)
}
