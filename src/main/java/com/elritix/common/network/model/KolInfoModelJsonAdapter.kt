/*
 * Converts KolInfoModel to and from a JSON object with the keys kol_id, book_id and deep_link.
 * fromJson reads keys in any order, skips unknown ones, and rejects JSON null for all three. It
 * records the keys it saw in a bit mask. When all three were read it calls the plain constructor;
 * otherwise it calls the constructor variant that takes the mask and fills unread properties with
 * their defaults. toJson writes the three keys in one fixed order. The options list, the when
 * branches and the mask bits share one index per key, so they must change together.
 */
package com.elritix.common.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class KolInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<KolInfoModel>() {

    @Volatile
    private var constructorRef: Constructor<KolInfoModel>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("kol_id", "book_id", "deep_link")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deepLink")

    override fun fromJson(reader: JsonReader): KolInfoModel {
        var id: Int? = 0
        var bookId: Int? = 0
        var deepLink: String? = null
        // A set bit marks a field that was not read and takes its default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "kol_id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    deepLink = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("deepLink", "deep_link", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Reading all three keys clears bits 0 to 2, which leaves -8. If book_id is missing, only
        // bits 0 and 2 are cleared and mask0 is -6. Bit 1 stays set, so bookId takes its default.
        if (mask0 == -8) {
            // All fields were present
            return KolInfoModel(id as Int, bookId as Int, deepLink as String)
        }
        val localConstructor: Constructor<KolInfoModel> = this.constructorRef
            ?: KolInfoModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(id, bookId, deepLink, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: KolInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("kol_id"); intAdapter.toJson(writer, value.id)
        writer.name("book_id"); intAdapter.toJson(writer, value.bookId)
        writer.name("deep_link"); stringAdapter.toJson(writer, value.deepLink)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(KolInfoModel)"
}
