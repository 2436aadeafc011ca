/*
 * Reads and writes FollowedAuthorsModel as a JSON object with one "list" key holding AuthorModel
 * entries, handing each element to the list adapter Moshi supplies. fromJson records in a bit mask
 * whether "list" was seen. It then calls either the primary constructor or, when the key was
 * absent, a reflectively found constructor that fills in defaults. toJson always writes the key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class FollowedAuthorsModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FollowedAuthorsModel>() {

    /**
     * selectName returns the index of a matched key, so 0 means "list" and -1 means any other key,
     * which is skipped along with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listOfAuthorModelAdapter: JsonAdapter<List<AuthorModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AuthorModel::class.java
            ), emptySet(), "list"
        )

    @Volatile
    private var constructorRef: Constructor<FollowedAuthorsModel>? = null

    override fun fromJson(reader: JsonReader): FollowedAuthorsModel {
        reader.beginObject()
        var list: List<AuthorModel>? = null
        // Each cleared bit marks a property read from JSON; unset ones use the constructor defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for list throws instead of falling back to the
                    // default; only a missing key uses the default.
                    list = listOfAuthorModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "list", "list", reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // A mask equal to 0xfffffffe means only bit 0 was cleared, so list was assigned a non-null
        // value and the cast succeeds.
        return if (mask0 == 0xfffffffe.toInt()) {
            FollowedAuthorsModel(
                list as List<AuthorModel>
            )
        } else {
            // The key was absent, so list is still null and mask0 is -1; the defaults constructor
            // sees bit 0 set and uses the declared default for list. The lookup is cached in
            // constructorRef after the first call.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = FollowedAuthorsModel::class.java.getDeclaredConstructor(
                    List::class.java, Integer.TYPE, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            localConstructor.newInstance(
                list,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FollowedAuthorsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfAuthorModelAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FollowedAuthorsModel)"
}
