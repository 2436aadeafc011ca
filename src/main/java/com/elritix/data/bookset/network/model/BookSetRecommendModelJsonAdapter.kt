/*
 * Converts JSON objects to and from BookSetRecommendModel using Moshi. fromJson matches keys by
 * index in options, with name and title sharing one String adapter, list using a
 * List<BookSetOtherBookModel> adapter and pos_id an Int adapter. Each key it reads clears one bit
 * of mask0. If all four were read it uses the primary constructor. Otherwise it uses the cached
 * default-arguments constructor with the mask, so the data class defaults fill absent keys. toJson
 * writes all four keys every time.
 */
package com.elritix.data.bookset.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class BookSetRecommendModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookSetRecommendModel>() {

    /**
     * The index order here (name 0, title 1, list 2, pos_id 3) must match the when branches and
     * mask bits below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "title", "list", "pos_id")

    /**
     * One adapter reads and writes both name and title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val listOfBookSetOtherBookModelAdapter: JsonAdapter<List<BookSetOtherBookModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BookSetOtherBookModel::class.java),
            emptySet(), "list"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "postId")

    @Volatile
    private var constructorRef: Constructor<BookSetRecommendModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BookSetRecommendModel)"

    override fun fromJson(reader: JsonReader): BookSetRecommendModel {
        // The nulls and zero are placeholders that the default-arguments constructor ignores for
        // any key whose mask bit stays set.
        var name: String? = null
        var title: String? = null
        var list: List<BookSetOtherBookModel>? = null
        var postId: Int? = 0
        // All bits start set. Reading name clears bit 0, title bit 1, list bit 2 and pos_id bit 3.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    // Unrecognised keys give -1, and their name and value are both skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "name", "name", reader
                    )
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "title", "title", reader
                    )
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    list = listOfBookSetOtherBookModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "list", "list", reader
                    )
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    // Error messages name both the property postId and the JSON key pos_id. A
                    // present null throws rather than defaulting to 0.
                    postId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "postId", "pos_id", reader
                    )
                    mask0 = mask0 and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // Every property was read, so the primary constructor can be called directly
        if (mask0 == 0xfffffff0.toInt()) {
            // Four cleared bits leave 0xfffffff0, meaning every variable holds a non-null value
            // read from JSON.
            return BookSetRecommendModel(
                name = name as String,
                title = title as String,
                list = list as List<BookSetOtherBookModel>,
                postId = postId as Int
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor = constructorRef ?: BookSetRecommendModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // For example, if only pos_id arrived, mask0 is 0xfffffff7. Bits 0 to 2 stay set, so
            // name and title default to empty strings and list to an empty list. The final null
            // fills the marker slot.
            return localConstructor.newInstance(
                name,
                title,
                list,
                postId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookSetRecommendModel?) {
        // This method never writes a JSON null, so nullable values need the nullSafe wrapper.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Keys are written in a fixed order, with postId emitted under pos_id so a write followed
        // by a read round-trips.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("list")
        listOfBookSetOtherBookModelAdapter.toJson(writer, value_.list)
        writer.name("pos_id")
        intAdapter.toJson(writer, value_.postId)
        writer.endObject()
    }
}
