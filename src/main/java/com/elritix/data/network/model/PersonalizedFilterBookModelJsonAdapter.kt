/*
 * Converts PersonalizedFilterBookModel to and from a JSON object with the keys "last_book_id" and
 * "book_list". fromJson reads keys in any order, skips unknown ones and clears one bit of a mask
 * for each known key it finds. When both keys were read it calls the primary constructor.
 * Otherwise it calls a reflective defaults constructor, looked up once and cached, so absent
 * properties take their Kotlin defaults. toJson writes both keys for every non-null value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class PersonalizedFilterBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalizedFilterBookModel>() {
    /**
     * Stays null until the first object that lacks a key. Volatile makes the cached constructor
     * visible across threads; two threads may both look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PersonalizedFilterBookModel>? = null

    /**
     * Index order must match the when branches below: 0 is "last_book_id", 1 is "book_list", and
     * -1 is any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("last_book_id", "book_list")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "lastBookId")
    private val listOfPersonalizedBookItemModelAdapter:
            JsonAdapter<List<PersonalizedBookItemModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                PersonalizedBookItemModel::class.java), emptySet(), "list")

    override fun fromJson(reader: JsonReader): PersonalizedFilterBookModel {
        // Starts at 0 only as a placeholder; if the key is absent its mask bit stays set and the
        // defaults constructor replaces this argument.
        var lastBookId: Int? = 0
        var list: List<PersonalizedBookItemModel>? = null
        // Each bit still set marks a property that was absent and takes its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is an error here rather than falling back to the
                    // default.
                    lastBookId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("lastBookId",
                        "last_book_id", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    list = listOfPersonalizedBookItemModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("list", "book_list", reader)
                    mask = mask and 2.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is ...11111100, meaning bits 0 and 1 were both cleared, so both keys were present.
        // With only "book_list", the mask is -3 and the reflective path runs.
        if (mask == -4) {
            return PersonalizedFilterBookModel(lastBookId as Int,
                list as List<PersonalizedBookItemModel>)
        } else {
            // The signature matches Kotlin's synthetic defaults constructor: the properties, then
            // an int mask, then a marker, for which null is passed.
            val localConstructor = this.constructorRef
                ?: PersonalizedFilterBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    List::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(lastBookId, list, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PersonalizedFilterBookModel?) {
        // Writing a null value needs this adapter wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("last_book_id")
        intAdapter.toJson(writer, value_.lastBookId)
        writer.name("book_list")
        listOfPersonalizedBookItemModelAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("PersonalizedFilterBookModel")
            append(')') } }
