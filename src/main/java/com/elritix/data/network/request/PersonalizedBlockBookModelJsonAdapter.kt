/*
 * Converts PersonalizedBlockBookModel to and from JSON. No property has a default, so fromJson
 * needs no mask or reflective constructor. It collects each value into a nullable local, then
 * calls the constructor directly. It throws for any missing required key and leaves the two
 * nullable properties null when absent. toJson writes all five keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PersonalizedBlockBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PersonalizedBlockBookModel>() {

    /**
     * The positions here are the indexes selectName returns and must line up with the when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "section",
            "book_id",
            "opt",
            "remove_tag_list",
            "remove_subclass_id")

    /**
     * Shared by section and book_id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "section")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "opt")

    // Adapter for the parameterized type List<String>
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

    /**
     * A boxed Int adapter, so remove_subclass_id may be a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "subClassId")

    override fun toString(): String = "GeneratedJsonAdapter(PersonalizedBlockBookModel)"

    override fun fromJson(reader: JsonReader): PersonalizedBlockBookModel {
        // These locals start null to mean "not seen". For the three required properties, null
        // cannot come from JSON, because explicit nulls throw below.
        var subClassId: Int? = null
        var opt: String? = null
        var bookId: Int? = null
        var section: Int? = null
        var tags: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    section = intAdapter.fromJson(reader)
                    if (section == null) {
                        throw MoshiUtil.unexpectedNull("section", "section", reader)
                    }
                }
                1 -> {
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) {
                        throw MoshiUtil.unexpectedNull("id", "book_id", reader)
                    }
                }
                2 -> {
                    opt = stringAdapter.fromJson(reader)
                    if (opt == null) {
                        throw MoshiUtil.unexpectedNull("opt", "opt", reader)
                    }
                }
                // An absent key and an explicit null both leave tags null; the same holds for
                // subClassId.
                3 -> tags = nullableListOfStringAdapter.fromJson(reader)
                4 -> subClassId = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // After selectName returns -1 the unknown name is still pending, so it is
                    // consumed before its value is skipped.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // For example, an object with only section 1 and opt "x" leaves bookId null, so
        // construction throws missingProperty for book_id.
        return PersonalizedBlockBookModel(
               section =  section ?: throw MoshiUtil.missingProperty("section", "section", reader),
               bookId =  bookId ?: throw MoshiUtil.missingProperty("id", "book_id", reader),
               opt =  opt ?: throw MoshiUtil.missingProperty("opt", "opt", reader),
               tags = tags,
               subClassId = subClassId
        )
    }

    override fun toJson(writer: JsonWriter, value: PersonalizedBlockBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section")
        intAdapter.toJson(writer, value.section)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("opt")
        stringAdapter.toJson(writer, value.opt)
        writer.name("remove_tag_list")
        nullableListOfStringAdapter.toJson(writer, value.tags)
        writer.name("remove_subclass_id")
        nullableIntAdapter.toJson(writer, value.subClassId)
        writer.endObject()
    }
}
