/*
 * Reads and writes BookShelfPullDataModel as JSON by mapping the keys "is_first_pull" and "list"
 * onto their properties. Each property value goes through a Moshi delegate adapter made once in
 * the constructor. fromJson records which keys it saw in a bit mask. When both keys are present it
 * calls the primary constructor. Otherwise it builds the object through the Kotlin
 * default-argument constructor, which it finds by reflection and caches. toJson always writes both
 * keys, in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

internal class BookShelfPullDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookShelfPullDataModel>() {
    /**
     * selectName returns the index of a key in this list, so this order must match the 0 and 1
     * branches in fromJson; any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_first_pull", "list")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "isFirstPull"
    )

    private val listOfAudioBookShelfModelAdapter: JsonAdapter<List<AudioBookShelfModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, AudioBookShelfModel::class.java),
            emptySet(),
            "data"
        )

    /**
     * Filled on first use and reused after that; if two threads race, both do the reflective
     * lookup and store equivalent constructors.
     */
    @Volatile
    private var constructorRef: Constructor<BookShelfPullDataModel>? = null

    override fun fromJson(reader: JsonReader): BookShelfPullDataModel {
        // This starting value is not what makes a missing key become false; the mask bit passed to
        // the constructor does that.
        var isFirstPull: Boolean? = false
        var data: List<AudioBookShelfModel>? = null
        // Each cleared bit marks a field that was present in the JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isFirstPull = booleanAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("isFirstPull", "is_first_pull", reader)
                    // The mask starts at -1, with all bits set; clearing bit 0 marks
                    // "is_first_pull" as seen.
                    mask = mask and 1.inv()
                }

                1 -> {
                    data = listOfAudioBookShelfModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("data_", "list", reader)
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

        // -1 with bits 0 and 1 cleared is -4, so this branch runs only when both keys appeared and
        // neither cast can see a null.
        if (mask == -4) {
            return BookShelfPullDataModel(isFirstPull as Boolean, data as List<AudioBookShelfModel>)
        }
        // Some fields were missing: use the defaults constructor so they get their default values.
        val localConstructor = constructorRef ?: BookShelfPullDataModel::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // A set bit tells the synthetic constructor to use that parameter's default. For example,
        // JSON with only "list" leaves the mask at -3, so bit 0 is still set and isFirstPull
        // becomes false.
        return localConstructor.newInstance(isFirstPull, data, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: BookShelfPullDataModel?) {
        if (value == null) {
            // A null value is rejected here rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("is_first_pull")
        booleanAdapter.toJson(writer, value.isFirstPull)
        writer.name("list")
        listOfAudioBookShelfModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(BookShelfPullDataModel)")
    }
}
