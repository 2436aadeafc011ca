/*
 * A few private implementations sit behind many differently named members. The subject factories
 * all end in newPublishSubject, and each call returns a new, independent subject. The error
 * helpers read a ResolvedErrorException when the throwable is one and fall back otherwise. The
 * JSON steps drive a Moshi JsonWriter for generated adapters, the org.json builders make
 * one-property tracking objects, and the Glide helpers return placeholder options. mulAdd wraps
 * around on overflow, as Long arithmetic does. formatArgs pads args with nulls when count exceeds
 * its length.
 */
package app.framework.common.ui.reader_group

import com.bumptech.glide.request.RequestOptions
import com.elritix.common.exception.ResolvedErrorException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject

/**
 * Small helpers shared across the app: subjects for view models, error code and description of a
 * failed request, JSON writing steps of the generated adapters, Glide options and tracking
 * properties. The String arguments such as "create(...)", "it" and "desc" name what is checked
 * for null.
 */
object JsonWriteHelper {

    /** The error for a list that held an element where none was allowed: names that first element. */
    @JvmStatic
    fun castFailure(iterator: Iterator<*>): Throwable =
        ClassCastException("${iterator.next()} cannot be cast to an element of an empty list")

    // ---- subjects ----

    /**
     * A new subject of events; subscribers get only what is sent after they subscribe. RxJava
     * takes no null values, so the untyped subjects carry Any.
     */
    @JvmStatic
    fun createSubject(message: String): PublishSubject<Any> = newPublishSubject(message)

    /**
     * Same as createSubject: a new subject on each call, not a shared one.
     */
    @JvmStatic
    fun createSubjectVariant(message: String): PublishSubject<Any> = newPublishSubject(message)

    @JvmStatic
    fun newStateSubject(message: String): PublishSubject<Any> = newPublishSubject(message)

    /**
     * Untyped; createTypedStateSubject is the generic form.
     */
    @JvmStatic
    fun createStateSubject(message: String): PublishSubject<Any> = newPublishSubject(message)

    /** A subject of [T]: the form callers that name the element type use. */
    @JvmStatic
    @JvmName("createTypedStateSubject")
    fun <T> createStateSubject(message: String): PublishSubject<T> = newPublishSubject(message)

    @JvmStatic
    @JvmName("createTypedSubject")
    fun <T> createSubject(message: String): PublishSubject<T> = newPublishSubject(message)

    @JvmStatic
    fun newEventSubject(message: String): PublishSubject<Any> = newPublishSubject(message)

    @JvmStatic
    fun newSubject(message: String): PublishSubject<Any> = newPublishSubject(message)

    @JvmStatic
    fun createChannel(message: String): PublishSubject<Any> = newPublishSubject(message)

    @JvmStatic
    fun createValueSubject(message: String): PublishSubject<Any> = newPublishSubject(message)

    @JvmStatic
    fun createStatefulSubject(message: String): PublishSubject<Any> = newPublishSubject(message)

    @JvmStatic
    fun createErrorSubject(message: String): PublishSubject<Any> = newPublishSubject(message)

    /**
     * Returns a PublishSubject like the rest, so a subscriber that arrives late receives none of
     * the values sent earlier.
     */
    @JvmStatic
    fun createReplaySubject(message: String): PublishSubject<Any> = newPublishSubject(message)

    @JvmStatic
    fun createResultSubject(message: String): PublishSubject<Any> = newPublishSubject(message)

    @JvmStatic
    fun createRequestSubject(message: String): PublishSubject<Any> = newPublishSubject(message)

    /**
     * Generic: the caller's type argument fixes what the subject carries, with no cast at runtime.
     */
    @JvmStatic
    fun <T> createEventSubject(message: String): PublishSubject<T> = newPublishSubject(message)

    @JvmStatic
    fun <T> createSignalSubject(message: String): PublishSubject<T> = newPublishSubject(message)

    @JvmStatic
    fun <T> createListSubject(message: String): PublishSubject<T> = newPublishSubject(message)

    @JvmStatic
    fun <T> newResultSubject(message: String): PublishSubject<T> = newPublishSubject(message)

    @JvmStatic
    fun create(message: String): PublishSubject<Any> = newPublishSubject(message)

    /**
     * Every factory above ends here. message is used only as the text of the failure below.
     */
    private fun <T> newPublishSubject(message: String): PublishSubject<T> {
        val subject = PublishSubject.create<T>()
        // checkNotNull throws IllegalStateException with message as its text if the subject is
        // null.
        checkNotNull(subject) { message }
        return subject
    }

    // ---- errors of failed requests ----

    /** The error code of a failed request: the resolved code, or ERROR_UNKNOWN for any other error. */
    @JvmStatic
    fun errorCode(error: Throwable, name: String, same: Throwable): Int = codeOf(error)

    /**
     * name and same do not affect the result; only error decides the code.
     */
    @JvmStatic
    fun errorCode(error: Throwable, same: Throwable): Int = codeOf(error)

    @JvmStatic
    fun errorCodeOf(error: Throwable, name: String, same: Throwable): Int = codeOf(error)

    @JvmStatic
    fun getErrorCode(error: Throwable, same: Throwable): Int = codeOf(error)

    /** The description of a failed request: the resolved description, else the error's message. */
    @JvmStatic
    fun errorDescription(name: String, error: Throwable): String = descOf(error)

    /**
     * name does not affect the text; only error does.
     */
    @JvmStatic
    fun getErrorDescription(name: String, error: Throwable): String = descOf(error)

    @JvmStatic
    fun getErrorDesc(name: String, error: Throwable): String = descOf(error)

    @JvmStatic
    fun errorDesc(name: String, error: Throwable): String = descOf(error)

    /**
     * A safe cast: any throwable that is not a ResolvedErrorException, such as an IOException,
     * yields ERROR_UNKNOWN instead of a failure.
     */
    private fun codeOf(error: Throwable): Int =
        (error as? ResolvedErrorException)?.code ?: ResolvedErrorException.ERROR_UNKNOWN

    /**
     * Falls back twice: a resolved error with a null desc uses its message, and a null message
     * gives the empty string, so the result is never null.
     */
    private fun descOf(error: Throwable): String =
        (error as? ResolvedErrorException)?.desc ?: (error.message ?: "")

    // ---- JSON writing steps of the generated adapters ----

    /** Writes [value] with [adapter], then the name of the next field. */
    @JvmStatic
    fun <T> writeLongThenName(value: T, adapter: JsonAdapter<T>, writer: JsonWriter, name: String) {
        // The value goes first and then the name, which leaves the writer waiting for the next
        // field's value. The caller must write that value next, or the writer rejects the dangling
        // name when the object closes.
        adapter.toJson(writer, value)
        writer.name(name)
    }

    /**
     * Both aliases keep the value-then-name order of writeLongThenName.
     */
    @JvmStatic
    fun <T> writeLongAndName(value: T, adapter: JsonAdapter<T>, writer: JsonWriter, name: String) =
        writeLongThenName(value, adapter, writer, name)

    @JvmStatic
    fun <T> write(value: T, adapter: JsonAdapter<T>, writer: JsonWriter, name: String) =
        writeLongThenName(value, adapter, writer, name)

    /** One step of 64-bit multiply-accumulate: a * b + c + d. */
    @JvmStatic
    fun mulAdd(a: Long, b: Long, c: Long, d: Long): Long = a * b + c + d

    // ---- tracking properties ----

    /** A JSON object holding the one property [key] = [value]. */
    @JvmStatic
    fun createJsonObject(key: String, value: Any?): JSONObject = JSONObject().put(key, value)

    /**
     * org.json's put removes the key when value is null, so a null value yields an empty object.
     */
    @JvmStatic
    fun jsonOf(key: String, value: Any?): JSONObject = createJsonObject(key, value)

    @JvmStatic
    fun toJsonObject(key: String, value: Any?): JSONObject = createJsonObject(key, value)

    @JvmStatic
    fun jsonObjectOf(key: String, value: Any?): JSONObject = createJsonObject(key, value)

    /** An empty JSON object; [first] and [second] (named [firstName], [secondName]) must not be null. */
    @JvmStatic
    fun createEmptyJsonObject(first: Any?, firstName: String, second: Any?, secondName: String): JSONObject {
        // Checked in order, so if both are null the error names firstName only. The object
        // returned is empty whatever the values are.
        checkNotNull(first) { firstName }
        checkNotNull(second) { secondName }
        return JSONObject()
    }

    /** The pair [key] to [value]; [checked] (named [name]) must not be null. */
    @JvmStatic
    fun createPair(checked: Any?, name: String, key: String, value: Any?): Pair<String, Any?> {
        // checked is only tested; it is never placed in the pair.
        checkNotNull(checked) { name }
        return key to value
    }

    /** [template] formatted with the first [count] of [args]. */
    @JvmStatic
    fun formatArgs(args: Array<Any?>, count: Int, template: String, message: String): String =
        String.format(template, *args.copyOf(count))

    // ---- Glide ----

    /** Glide options that show [placeholder] while the image loads. */
    @JvmStatic
    fun requestOptionsFor(placeholder: Int): RequestOptions = RequestOptions().placeholder(placeholder)

    /**
     * placeholder is a drawable resource id; each call builds new options.
     */
    @JvmStatic
    fun requestOptions(placeholder: Int): RequestOptions = requestOptionsFor(placeholder)

    @JvmStatic
    fun placeholderOptions(placeholder: Int): RequestOptions = requestOptionsFor(placeholder)

    @JvmStatic
    fun placeholderOf(placeholder: Int): RequestOptions = requestOptionsFor(placeholder)
}
