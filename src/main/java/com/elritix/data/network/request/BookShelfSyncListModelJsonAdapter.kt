/*
 * Converts BookShelfSyncListModel to and from a JSON object with keys is_first_push, hidden, mode,
 * list and section, handing each value to a Moshi adapter. fromJson maps each key to an index
 * through options, reads the value, and clears that key's bit in a presence mask. Once the object
 * ends, the mask decides between the public constructor and the default-argument constructor,
 * which is found by reflection and cached in constructorRef. toJson writes all five keys in a
 * fixed order.
 */
package com.elritix.data.network.request

import shelf.BookShelfSyncModel
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class BookShelfSyncListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookShelfSyncListModel>() {

    /**
     * The order here fixes the indexes selectName returns, 0 for is_first_push up to 4 for
     * section, and the when branches in fromJson rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_first_push", "hidden",
      "mode", "list", "section")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isFirstPush")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "hidden")

    private val listOfBookShelfSyncModelAdapter: JsonAdapter<List<BookShelfSyncModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BookShelfSyncModel::class.java),
      emptySet(), "list")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "section")

    /**
     * Looked up only the first time an object lacks some key, then reused; volatile makes the
     * cached constructor visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<BookShelfSyncListModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BookShelfSyncListModel)"

    override fun fromJson(reader: JsonReader): BookShelfSyncListModel {
        // These starting values only fill argument slots; for an absent key, the mask bit stays
        // set and makes the constructor ignore them.
        var isFirstPush: Boolean? = false
        var hidden: Int? = 0
        var mode: Int? = 0
        var list: List<BookShelfSyncModel>? = null
        var section: String? = null
        // Bit n stands for the key at index n in options; all bits start set, and reading a key
        // clears its bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isFirstPush = this.booleanAdapter.fromJson(reader)
                    // An explicit JSON null throws JsonDataException instead of counting as
                    // missing, since isFirstPush is non-null.
                    if (isFirstPush == null) {
                        val exception = MoshiUtil.unexpectedNull("isFirstPush", "is_first_push", reader)
                        throw exception
                    }
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    hidden = this.intAdapter.fromJson(reader)
                    if (hidden == null) {
                        val exception = MoshiUtil.unexpectedNull("hidden", "hidden", reader)
                        throw exception
                    }
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    mode = this.intAdapter.fromJson(reader)
                    if (mode == null) {
                        val exception = MoshiUtil.unexpectedNull("mode", "mode", reader)
                        throw exception
                    }
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    list = this.listOfBookShelfSyncModelAdapter.fromJson(reader)
                    if (list == null) {
                        val exception = MoshiUtil.unexpectedNull("list", "list", reader)
                        throw exception
                    }
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    // section accepts null, so an explicit null is stored and still counts as
                    // present.
                    section = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // Example: with all five keys read, bits 0 to 4 are cleared and mask = 0xffffffe0; if only
        // list and section were read, bits 0 to 2 stay set, mask = 0xffffffe7, and the else branch
        // runs.
        val result: BookShelfSyncListModel
        // Every property was present, so no defaults are needed
        if (mask == 0xffffffe0.toInt()) {
            result = BookShelfSyncListModel(
              isFirstPush!!,
              hidden!!,
              mode!!,
              list!!,
              section)
        } else {
        // Missing properties take their defaults through the synthetic constructor
        val localConstructor: Constructor<BookShelfSyncListModel> = this.constructorRef
          ?: BookShelfSyncListModel::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            List::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
        // Slots follow the synthetic constructor: the five properties, then the mask, then null
        // for the marker; a null list slot is allowed because its mask bit is set.
        val args = arrayOfNulls<Any>(7)
          args[0] = isFirstPush!!
          args[1] = hidden!!
          args[2] = mode!!
          args[3] = list
          args[4] = section
          args[5] = mask
          args[6] = null
        val instance = localConstructor.newInstance(*args)
        result = instance as BookShelfSyncListModel
        }
        return result
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter,
            value_: BookShelfSyncListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("is_first_push")
        this.booleanAdapter.toJson(writer, value_.isFirstPush)
        writer.name("hidden")
        this.intAdapter.toJson(writer, value_.hidden)
        writer.name("mode")
        this.intAdapter.toJson(writer, value_.mode)
        writer.name("list")
        this.listOfBookShelfSyncModelAdapter.toJson(writer, value_.list)
        writer.name("section")
        this.nullableStringAdapter.toJson(writer, value_.section)
        writer.endObject()
    }
}
