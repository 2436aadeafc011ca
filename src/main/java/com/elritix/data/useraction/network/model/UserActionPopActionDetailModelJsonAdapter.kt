/*
 * Converts UserActionPopActionDetailModel to and from JSON with Moshi, covering the 21 keys listed
 * in options. fromJson walks the object once, maps each key to its index in options, decodes the
 * value with a per-type adapter built in the constructor, and then fills any absent key with the
 * same default the model declares. toJson writes the keys back in that same order. The Moshi
 * instance passed in supplies every adapter, including those for FloatArray and for lists of
 * BookModel.
 */
package com.elritix.data.useraction.network.model

import app.framework.common.ui.reader_group.JsonWriteHelper
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.google.common.base.l_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserActionPopActionDetailModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserActionPopActionDetailModel>() {
    /**
     * The position of each key here is the index selectName returns, and the branches in fromJson
     * depend on it: inserting a key before "books" would shift every later index and send values
     * into the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "desc", "action", "action_name", "start_time",
        "end_time", "update_time", "image", "popup_weight", "isLoop", "loop_time",
        "show_type", "cancel_rect", "confirm_rect", "books",
        "pop_position", "action_condition", "action_condition_num", "event_id", "group_id"
    )

    /**
     * All five Int fields share this adapter; "id" is only the name Moshi uses in an error if it
     * cannot build it, and javaPrimitiveType is never null for Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "id"
    )
    /**
     * Shared by all ten String fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )
    /**
     * Shared by the three Long fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(), "startTime"
    )
    /**
     * Shared by both rectangle fields.
     */
    private val floatArrayAdapter: JsonAdapter<FloatArray> = moshi.adapter(
        FloatArray::class.java, emptySet(), "cancelRectF"
    )
    /**
     * newParameterizedType passes the full List<BookModel> type, so Moshi resolves an adapter for
     * the BookModel elements and not for a raw List.
     */
    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, BookModel::class.java),
        emptySet(),
        "books"
    )

    /**
     * For example, {"id":5,"extra":[1]} yields id 5, skips "extra" and defaults everything else,
     * while {"title":null} throws.
     */
    override fun fromJson(reader: JsonReader): UserActionPopActionDetailModel {
        // Null in these locals means the key never appeared, because every branch throws when the
        // JSON value itself is null.
        var id: Int? = null
        var title: String? = null
        var desc: String? = null
        var action: String? = null
        var actionName: String? = null
        var startTime: Long? = null
        var endTime: Long? = null
        var updateTime: Long? = null
        var image: String? = null
        var popupWeight: Int? = null
        var isLoop: Int? = null
        var loopTime: Int? = null
        var showType: Int? = null
        var cancelRectF: FloatArray? = null
        var confirmRectF: FloatArray? = null
        var books: List<BookModel>? = null
        var popPosition: String? = null
        var actionCondition: String? = null
        var actionConditionNum: String? = null
        var eventId: String? = null
        var groupId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 when
            // the key is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested objects and
                    // arrays included, so extra keys do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                // A key that is present with a JSON null throws a JsonDataException naming both
                // the property and the JSON key, and no default is used; a repeated key just
                // overwrites the earlier value.
                0 -> id = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                1 -> title =
                    stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("title", "title", reader)

                2 -> desc =
                    stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("desc", "desc", reader)

                3 -> action =
                    stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("action", "action", reader)

                4 -> actionName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "actionName",
                    "action_name",
                    reader
                )

                5 -> startTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "startTime",
                    "start_time",
                    reader
                )

                6 -> endTime =
                    longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("endTime", "end_time", reader)

                7 -> updateTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "updateTime",
                    "update_time",
                    reader
                )

                8 -> image =
                    stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("image", "image", reader)

                9 -> popupWeight = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "popupWeight",
                    "popup_weight",
                    reader
                )

                10 -> isLoop =
                    intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isLoop", "isLoop", reader)

                11 -> loopTime =
                    intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("loopTime", "loop_time", reader)

                12 -> showType =
                    intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("showType", "show_type", reader)

                // No length check is made, so the array holds as many floats as the JSON gave, not
                // necessarily four.
                13 -> cancelRectF = floatArrayAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("cancelRectF", "cancel_rect", reader)

                14 -> confirmRectF = floatArrayAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("confirmRectF", "confirm_rect", reader)

                15 -> books =
                    listOfBookModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("books", "books", reader)

                16 -> popPosition = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "popPosition",
                    "pop_position",
                    reader
                )

                17 -> actionCondition = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "actionCondition",
                    "action_condition",
                    reader
                )

                18 -> actionConditionNum = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "actionConditionNum",
                    "action_condition_num",
                    reader
                )

                19 -> eventId =
                    stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("eventId", "event_id", reader)

                20 -> groupId =
                    stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("groupId", "group_id", reader)
            }
        }
        // endObject consumes the closing brace, which leaves the reader at the right place for
        // whatever encloses this object.
        reader.endObject()
        // Absent keys take the model's own defaults: JSON without start_time gives startTime 0,
        // and without books an empty list.
        return UserActionPopActionDetailModel(
            id = id ?: 0,
            title = title ?: "",
            desc = desc ?: "",
            action = action ?: "",
            actionName = actionName ?: "",
            startTime = startTime ?: 0,
            endTime = endTime ?: 0,
            updateTime = updateTime ?: 0,
            image = image ?: "",
            popupWeight = popupWeight ?: 0,
            isLoop = isLoop ?: 0,
            loopTime = loopTime ?: 0,
            showType = showType ?: 0,
            cancelRectF = cancelRectF ?: floatArrayOf(0f, 0f, 0f, 0f),
            confirmRectF = confirmRectF ?: floatArrayOf(0f, 0f, 0f, 0f),
            books = books ?: listOf(),
            popPosition = popPosition ?: "",
            actionCondition = actionCondition ?: "",
            actionConditionNum = actionConditionNum ?: "",
            eventId = eventId ?: "",
            groupId = groupId ?: ""
        )
    }

    /**
     * All 21 keys are written in options order, including those holding defaults; a null model
     * throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: UserActionPopActionDetailModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        // The last argument is the key of the next field: the title value on the following line
        // has no name call of its own, so each such call must stay in step with the lines around
        // it.
        l_2.writeValueAndName(value_.id, intAdapter, writer, "title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("action_name")
        stringAdapter.toJson(writer, value_.actionName)
        writer.name("start_time")
        // The same chaining is used for the Long fields, which is why the next explicit name call
        // only appears at popup_weight.
        JsonWriteHelper.writeLongThenName(value_.startTime, longAdapter, writer, "end_time")
        JsonWriteHelper.writeLongThenName(value_.endTime, longAdapter, writer, "update_time")
        JsonWriteHelper.writeLongThenName(value_.updateTime, longAdapter, writer, "image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("popup_weight")
        // The four Int fields from popup_weight to show_type form one chain, and the last call
        // names cancel_rect, whose array the next line writes.
        l_2.writeValueAndName(value_.popupWeight, intAdapter, writer, "isLoop")
        l_2.writeValueAndName(value_.isLoop, intAdapter, writer, "loop_time")
        l_2.writeValueAndName(value_.loopTime, intAdapter, writer, "show_type")
        l_2.writeValueAndName(value_.showType, intAdapter, writer, "cancel_rect")
        floatArrayAdapter.toJson(writer, value_.cancelRectF)
        writer.name("confirm_rect")
        floatArrayAdapter.toJson(writer, value_.confirmRectF)
        writer.name("books")
        listOfBookModelAdapter.toJson(writer, value_.books)
        writer.name("pop_position")
        stringAdapter.toJson(writer, value_.popPosition)
        writer.name("action_condition")
        stringAdapter.toJson(writer, value_.actionCondition)
        writer.name("action_condition_num")
        stringAdapter.toJson(writer, value_.actionConditionNum)
        writer.name("event_id")
        stringAdapter.toJson(writer, value_.eventId)
        writer.name("group_id")
        stringAdapter.toJson(writer, value_.groupId)
        writer.endObject()
    }

    /**
     * This text is what appears wherever the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(UserActionPopActionDetailModel)"
    }
}
