/*
 * Converts MessageDataModel to and from a JSON object whose "type_list" and "list" arrays are each
 * decoded by a list adapter for their element type. fromJson records each key it finds by clearing
 * a bit in a mask and skips unknown keys. If both arrays are present it uses the primary
 * constructor; otherwise a cached default-argument constructor supplies the missing ones. toJson
 * writes both arrays back under the same keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class MessageDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<MessageDataModel>() {

    @Volatile
    private var constructorRef: Constructor<MessageDataModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("type_list", "list")

    /**
     * Types.newParameterizedType lets Moshi see List<MessageTypeListModel> rather than a raw List,
     * so each element is decoded by that type's adapter.
     */
    private val listOfMessageTypeListModelAdapter: JsonAdapter<List<MessageTypeListModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    MessageTypeListModel::class.java), emptySet(), "typeList")

    private val listOfNewMessageModelAdapter: JsonAdapter<List<NewMessageModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    NewMessageModel::class.java), emptySet(), "list")

    override fun toString(): String = "GeneratedJsonAdapter(MessageDataModel)"

    override fun fromJson(reader: JsonReader): MessageDataModel {
        reader.beginObject()
        var typeList: List<MessageTypeListModel>? = null
        var list: List<NewMessageModel>? = null
        // A cleared bit marks a property that was read from the JSON.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null array throws instead of becoming the empty-list default,
                    // while an empty array [] is accepted.
                    typeList = listOfMessageTypeListModelAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("typeList", "type_list", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    list = listOfNewMessageModelAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("list", "list", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives -4.
        if (mask == -4) {
            return MessageDataModel(
                    typeList = typeList as List<MessageTypeListModel>,
                    list = list as List<NewMessageModel>)
        }
        // Missing properties take their defaults through the synthetic constructor.
        val localConstructor: Constructor<MessageDataModel> = constructorRef
                ?: MessageDataModel::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                        Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
        // For example, a body with only "list" leaves the mask at -2, with bit 0 set, so typeList
        // gets its default empty list.
        return localConstructor.newInstance(typeList, list, mask, null)
    }

    /**
     * Null values are rejected, and the message points callers to nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: MessageDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type_list")
        listOfMessageTypeListModelAdapter.toJson(writer, value.typeList)
        writer.name("list")
        listOfNewMessageModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
