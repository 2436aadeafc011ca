/*
 * Converts CloudBookDataModel to and from a JSON object with is_first_pull and list keys. fromJson
 * hands the list elements to the adapter Moshi supplies for CloudBookModel and skips unknown keys.
 * It clears mask bits 0x1 and 0x2 as each key is read. With both keys read the mask is -4 and the
 * plain constructor runs; otherwise the cached synthetic default constructor fills in the missing
 * values. toJson writes both keys every time.
 */
package com.elritix.data.network.model

import cloudbook.CloudBookModel
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class CloudBookDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CloudBookDataModel>() {
    @Volatile
    private var constructorRef: Constructor<CloudBookDataModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("is_first_pull", "list")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            setOf(), "isFirstPull")
    /**
     * This adapter is built from the parameterized type List<CloudBookModel> so Moshi can choose
     * an element adapter, since a raw List::class.java carries no element type.
     */
    private val listOfCloudBookModelAdapter: JsonAdapter<List<CloudBookModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, CloudBookModel::class.java), emptySet(), "books")

    override fun fromJson(reader: JsonReader): CloudBookDataModel {
        var isFirstPull: Boolean = false
        var books: List<CloudBookModel>? = null
        // One bit per property; a bit is cleared once its property has been read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isFirstPull = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isFirstPull",
                            "is_first_pull", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    // A JSON null list throws instead of becoming empty; an absent list key
                    // becomes the default empty list.
                    books = listOfCloudBookModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("books",
                            "list", reader)
                    mask = mask and 0x2.inv()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        if (mask == -4) {
            // Every property was present.
            return CloudBookDataModel(isFirstPull = isFirstPull, books = books as List<CloudBookModel>)
        }
        // Missing properties take the model's defaults through its synthetic default constructor.
        val constructor = constructorRef ?: CloudBookDataModel::class.java.getDeclaredConstructor(
                Boolean::class.java, List::class.java, Int::class.java, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
        // For example, when only is_first_pull is present the mask is -2 and bit 0x2 stays set, so
        // the null books value is replaced by listOf().
        return constructor.newInstance(isFirstPull, books, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: CloudBookDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_first_pull")
        booleanAdapter.toJson(writer, value_.isFirstPull)
        writer.name("list")
        listOfCloudBookModelAdapter.toJson(writer, value_.books)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CloudBookDataModel)"
}
