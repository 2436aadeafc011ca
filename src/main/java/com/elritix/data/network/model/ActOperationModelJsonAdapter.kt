/*
 * Converts ActOperationModel to and from JSON by streaming, without reflection. fromJson walks the
 * object's keys and matches each one against the options table by index. It hands the value to an
 * adapter shared by every property of that type, while toJson writes all sixteen keys in a fixed
 * order. A key missing from the input keeps the data class default, and an unknown key is skipped.
 * A JSON null for a known key makes the read fail.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class ActOperationModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActOperationModel>() {
    /**
     * Each name's position here is the index that selectName returns, so the when branches in
     * fromJson depend on this order; inserting a key in the middle shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "title",
        "desc",
        "url",
        "group_id",
        "start_time",
        "end_time",
        "update_time",
        "pop_position",
        "pop_type",
        "pop_relation_id",
        "image",
        "cancel_rect",
        "confirm_rect",
        "type",
        "event_id")

    /**
     * One adapter per value type serves every property of that type; this one reads id, group_id,
     * pop_position, pop_type, pop_relation_id and type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "title")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
            "startTime")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.java,
            emptySet(), "updateTime")

    /**
     * Type arguments must be reference types, so the element type is the boxed Float rather than
     * the primitive float class that floatAdapter uses.
     */
    private val listOfFloatAdapter: JsonAdapter<List<Float>> =
            moshi.adapter<List<Float>>(Types.newParameterizedType(List::class.java,
                    Float::class.javaObjectType), emptySet(), "cancelRect")

    override fun fromJson(reader: JsonReader): ActOperationModel {
        // These start values match the data class defaults, so a key absent from the JSON leaves
        // its property at 0, an empty string or an empty list; for example, {"title":"A"} yields
        // id 0 and url "".
        var id: Int = 0
        var title: String = ""
        var desc: String = ""
        var url: String = ""
        var groupId: Int = 0
        var startTime: Long = 0
        var endTime: Long = 0
        var updateTime: Float = 0F
        var popPosition: Int = 0
        var popType: Int = 0
        var popRelationId: Int = 0
        var image: String = ""
        var cancelRect: List<Float> = listOf()
        var confirmRect: List<Float> = listOf()
        var type: Int = 0
        var eventId: String = ""
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, or -1 for a name not in
            // the table; if a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit null, as in {"id": null}, does not fall back to the default of 0:
                // the read fails with an exception instead.
                0 ->
                    id = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                1 ->
                    title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("title", "title",
                            reader)
                2 ->
                    desc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("desc", "desc",
                            reader)
                3 ->
                    url = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("url", "url",
                            reader)
                4 ->
                    groupId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("groupId",
                            "group_id", reader)
                5 ->
                    startTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("startTime",
                            "start_time", reader)
                6 ->
                    endTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("endTime",
                            "end_time", reader)
                7 ->
                    updateTime = floatAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("updateTime",
                            "update_time", reader)
                8 ->
                    popPosition = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("popPosition",
                            "pop_position", reader)
                9 ->
                    popType = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("popType",
                            "pop_type", reader)
                10 ->
                    popRelationId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("popRelationId",
                            "pop_relation_id", reader)
                11 ->
                    image = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("image", "image",
                            reader)
                // A null list fails the read, while an empty JSON array gives an empty list; the
                // number of elements is not checked here.
                12 ->
                    cancelRect = listOfFloatAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("cancelRect", "cancel_rect", reader)
                13 ->
                    confirmRect = listOfFloatAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("confirmRect", "confirm_rect", reader)
                14 ->
                    type = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type",
                            reader)
                15 ->
                    eventId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("eventId",
                            "event_id", reader)
                -1 -> {
                    // skipName consumes only the key, so skipValue must follow to step past its
                    // value, including a nested object or array, before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace leaves the reader positioned for whatever encloses this
        // object.
        reader.endObject()
        return ActOperationModel(
                id = id,
                title = title,
                desc = desc,
                url = url,
                groupId = groupId,
                startTime = startTime,
                endTime = endTime,
                updateTime = updateTime,
                popPosition = popPosition,
                popType = popType,
                popRelationId = popRelationId,
                image = image,
                cancelRect = cancelRect,
                confirmRect = confirmRect,
                type = type,
                eventId = eventId
        )
    }

    /**
     * Every property is written even when it holds its default, so the output always carries all
     * sixteen keys in options order; a null value throws rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ActOperationModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("group_id")
        intAdapter.toJson(writer, value.groupId)
        writer.name("start_time")
        longAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("update_time")
        floatAdapter.toJson(writer, value.updateTime)
        writer.name("pop_position")
        intAdapter.toJson(writer, value.popPosition)
        writer.name("pop_type")
        intAdapter.toJson(writer, value.popType)
        writer.name("pop_relation_id")
        intAdapter.toJson(writer, value.popRelationId)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("cancel_rect")
        listOfFloatAdapter.toJson(writer, value.cancelRect)
        writer.name("confirm_rect")
        listOfFloatAdapter.toJson(writer, value.confirmRect)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("event_id")
        stringAdapter.toJson(writer, value.eventId)
        writer.endObject()
    }

    /**
     * The capacity 39 is the exact length of GeneratedJsonAdapter(ActOperationModel), so the
     * builder never has to grow.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter").append('(').append("ActOperationModel").append(')')
    }
}
