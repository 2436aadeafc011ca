/*
 * Converts BookLabelModel to and from JSON without reflection over fields. While reading, a
 * bitmask records which keys appeared. When both keys appear, the model is built directly.
 * Otherwise Kotlin's synthetic defaults constructor is called, so that missing keys get their
 * declared defaults. Writing always emits both keys.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class BookLabelModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookLabelModel>() {
    /**
     * The indices that selectName returns follow this order, 0 for "item" and 1 for "title", and
     * they must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("item", "title")

    private val listOfItemModelAdapter: JsonAdapter<List<ItemModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, ItemModel::class.java), emptySet(),
            "item")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<BookLabelModel>? = null

    override fun fromJson(reader: JsonReader): BookLabelModel {
        reader.beginObject()
        var item: List<ItemModel>? = null
        var title: String? = null
        // Starts with all bits set; reading item clears bit 0 and reading title clears bit 1.
        // Example: if only title is read, the mask is 0xfffffffd, so bit 0 still asks the
        // constructor to use the default for item.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws; only an absent key gets the default.
                    item = listOfItemModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item",
                            "item", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffffc is the mask with both field bits cleared, which means every key was present.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters present - call constructor
            BookLabelModel(
                    item = item as List<ItemModel>,
                    title = title as String
            )
        } else {
            // Reflectively invoke constructor, as at least one parameter is missing
            var localConstructor = constructorRef
            // The lookup is cached in the @Volatile field; two threads may both perform it, and
            // each stores an equivalent constructor.
            if (localConstructor == null) {
                // Kotlin's defaults constructor takes the parameters, then an int mask whose set
                // bits choose defaults, then a DefaultConstructorMarker, which is passed as null.
                localConstructor = BookLabelModel::class.java.getDeclaredConstructor(List::class.java,
                        kotlin.String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }

            localConstructor.newInstance(
                    item,
                    title,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BookLabelModel?) {
        // Nullable values need this adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("item")
        listOfItemModelAdapter.toJson(writer, value.item)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BookLabelModel)"
}
