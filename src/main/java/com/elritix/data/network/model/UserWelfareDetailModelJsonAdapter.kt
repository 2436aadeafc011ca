/*
 * Converts UserWelfareDetailModel to and from JSON objects for Moshi. fromJson matches keys
 * against the options table, parses each value with a shared per-type adapter, and records in a
 * bit mask which properties it found. When all twelve appear it calls the primary constructor;
 * otherwise it calls the Kotlin defaults constructor, looked up by reflection once and cached, so
 * absent keys take the data class defaults. toJson writes every property under the same key names,
 * so its output reads back in full.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class UserWelfareDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserWelfareDetailModel>() {

    @Volatile
    private var constructorRef: Constructor<UserWelfareDetailModel>? = null

    /**
     * The order must match the when branches in fromJson: selectName returns the index, so
     * "group_id" is 6 and "comfirm_rect" is 11, and a name not in the list gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "desc", "url", "image", "icon", "group_id", "start_time", "end_time",
        "pop_position", "cancel_rect", "comfirm_rect"
    )

    /**
     * This one Int adapter serves id, groupId and popPosition, as the String adapter serves all
     * five text properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "startTime")

    /**
     * List<Float> needs a parameterized type built with Types; the element type is boxed Float
     * because list elements are objects.
     */
    private val listOfFloatAdapter: JsonAdapter<List<Float>> = moshi.adapter<List<Float>>(
        Types.newParameterizedType(
            List::class.java,
            Float::class.javaObjectType
        ), emptySet(), "cancelRect"
    )

    override fun fromJson(reader: JsonReader): UserWelfareDetailModel {
        // Locals hold placeholders until read; for an absent key the defaults constructor ignores
        // them and uses the declared default, so a missing "id" gives 1, not 0.
        var id = 0
        var title: String? = null
        var desc: String? = null
        var url: String? = null
        var image: String? = null
        var icon: String? = null
        var groupId = 0
        var startTime: Long = 0
        var endTime: Long = 0
        var popPosition = 0
        var cancelRect: List<Float>? = null
        var confirmRect: List<Float>? = null
        // A bit stays set while its property has not been read, so the constructor default applies
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped along with their values instead of failing
                    // the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws here instead of falling back to the default, which only
                    // an absent key gets; a repeated key overwrites the earlier value.
                    id = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("title", "title", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("desc", "desc", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("url", "url", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    image = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("image", "image", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    icon = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("icon", "icon", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    groupId = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("groupId", "group_id", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    startTime = longAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("startTime", "start_time", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    endTime = longAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("endTime", "end_time", reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    popPosition = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("popPosition", "pop_position", reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    cancelRect = listOfFloatAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("cancelRect", "cancel_rect", reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    confirmRect = listOfFloatAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("confirmRect", "comfirm_rect", reader)
                    mask = mask and 0x800.inv()
                }
            }
        }
        reader.endObject()
        // All twelve properties present
        if (mask == -4096) {
            return UserWelfareDetailModel(
                id = id,
                title = title as String,
                desc = desc as String,
                url = url as String,
                image = image as String,
                icon = icon as String,
                groupId = groupId,
                startTime = startTime,
                endTime = endTime,
                popPosition = popPosition,
                cancelRect = cancelRect as List<Float>,
                confirmRect = confirmRect as List<Float>
            )
        }
        // Parameter types must match the defaults constructor exactly: primitive int and long for
        // the Int and Long properties, the twelve property types in order, then the Int mask and
        // the DefaultConstructorMarker.
        val localConstructor: Constructor<UserWelfareDetailModel> = this.constructorRef
            ?: UserWelfareDetailModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells Kotlin which parameters to replace with defaults; an empty object {}
        // keeps mask at -1, so every property gets its default, and the marker is passed as null.
        return localConstructor.newInstance(
            id,
            title,
            desc,
            url,
            image,
            icon,
            groupId,
            startTime,
            endTime,
            popPosition,
            cancelRect,
            confirmRect,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: UserWelfareDetailModel?) {
        if (value == null) {
            // Null is rejected; callers that need nullable values wrap this adapter with
            // nullSafe().
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All twelve keys are written every time, defaults included, under the names fromJson
        // expects, with confirmRect going out as "comfirm_rect".
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("group_id")
        intAdapter.toJson(writer, value.groupId)
        writer.name("start_time")
        longAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("pop_position")
        intAdapter.toJson(writer, value.popPosition)
        writer.name("cancel_rect")
        listOfFloatAdapter.toJson(writer, value.cancelRect)
        writer.name("comfirm_rect")
        listOfFloatAdapter.toJson(writer, value.confirmRect)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserWelfareDetailModel)"
    }
}
