/*
 * Maps DLMessageDataModel to and from a JSON object with the keys type_list and list. Each list is
 * decoded by a Moshi adapter for a parameterized List type, built once in init, so element
 * decoding goes to whatever adapters Moshi holds for MessageTypeListModel and DLMessageModel.
 * fromJson records in a mask which keys appeared. It picks the plain constructor when both keys
 * appeared and the cached defaults constructor otherwise. toJson writes both keys every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class DLMessageDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DLMessageDataModel>() {
    // Cached synthetic constructor used when some fields fall back to their defaults
    @Volatile
    private var constructorRef: Constructor<DLMessageDataModel>? = null

    private val options: JsonReader.Options
    private val listOfMessageTypeListModelAdapter: JsonAdapter<List<MessageTypeListModel>>
    private val listOfDLMessageModelAdapter: JsonAdapter<List<DLMessageModel>>
    
    init {
        val options = JsonReader.Options.of("type_list", "list")
        this.options = options
        // Types.newParameterizedType builds the List<MessageTypeListModel> type at runtime, since
        // a class literal alone cannot carry the element type.
        this.listOfMessageTypeListModelAdapter = moshi.adapter(
            Types.newParameterizedType(List::class.java, MessageTypeListModel::class.java), emptySet(), "typeList")
        this.listOfDLMessageModelAdapter = moshi.adapter(
            Types.newParameterizedType(List::class.java, DLMessageModel::class.java), emptySet(), "list")
    }
    
    /**
     * Capacity 40 is 21 for "GeneratedJsonAdapter(", 18 for "DLMessageDataModel" and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DLMessageDataModel")
        append(')')
    }
    
    override fun fromJson(reader: JsonReader): DLMessageDataModel {
        var typeList: List<MessageTypeListModel>? = null
        var list: List<DLMessageModel>? = null
        // Bit 1 is cleared for type_list and bit 2 for list.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    typeList = this.listOfMessageTypeListModelAdapter.fromJson(reader)
                    // A JSON null for either list throws, while an absent key gives the empty-list
                    // default through the defaults constructor.
                    if (typeList == null) {
                        throw MoshiUtil.unexpectedNull("typeList", "type_list", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    list = this.listOfDLMessageModelAdapter.fromJson(reader)
                    if (list == null) {
                        throw MoshiUtil.unexpectedNull("list", "list", reader)
                    }
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        return when (mask) {
            // 0xFFFFFFFC means both bits were cleared. Example: a body with only "list" leaves the
            // mask at 0xFFFFFFFE, so the else branch runs and typeList gets its default.
            0xFFFFFFFC.toInt() -> {
                typeList as List<MessageTypeListModel>
                list as List<DLMessageModel>
                
                DLMessageDataModel(typeList, list)
            }
            else -> {
                var constructor: Constructor<DLMessageDataModel>? = constructorRef
                if (constructor == null) {
                    constructor =
                        DLMessageDataModel::class.java.getDeclaredConstructor(List::class.java,
                            List::class.java, Int::class.java, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                    this.constructorRef = constructor
                }
                // The argument order must match the lookup above: both lists, then the mask, then
                // the null marker.
                constructor.newInstance(typeList, list, mask, null)
            }
        }
    }
    
    override fun toJson(writer: JsonWriter, value_: DLMessageDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type_list")
        this.listOfMessageTypeListModelAdapter.toJson(writer, value_.typeList)
        writer.name("list")
        this.listOfDLMessageModelAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
