/*
 * Converts a BenefitsList2Model to and from a JSON object with nine keys, two holding ints and
 * seven holding strings. fromJson streams the object into nullable local variables and a bit mask,
 * with one bit per key in declaration order. When every key was seen, it builds the model through
 * the ordinary constructor; otherwise it uses the Kotlin defaults constructor, found by reflection
 * and cached in constructorRef. toJson writes every property back under its JSON key in the same
 * order, including values equal to their defaults.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BenefitsList2ModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BenefitsList2Model>() {
    /**
     * Position in this list is the index that selectName returns and matches the mask bit: index n
     * clears bit 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "unit",
        "reward_value",
        "status_code",
        "task_name",
        "desc",
        "icon",
        "action_name",
        "action",
    )

    /**
     * One int adapter serves id and rewardValue, and one string adapter serves the other seven
     * properties.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "unit")

    @Volatile
    private var constructorRef: Constructor<BenefitsList2Model>? = null

    override fun fromJson(reader: JsonReader): BenefitsList2Model {
        var id = 0
        var unit: String? = null
        var rewardValue = 0
        var statusCode: String? = null
        var taskName: String? = null
        var desc: String? = null
        var icon: String? = null
        var actionName: String? = null
        var action: String? = null
        // All bits set: every key counts as missing until its branch clears its bit.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their whole value, so extra
                    // fields never fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws with both the property and key names instead of using the
                    // default; a repeated key overwrites the earlier value.
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    unit = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("unit", "unit", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    rewardValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rewardValue", "reward_value", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    statusCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    taskName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("taskName", "task_name", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    icon = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("icon", "icon", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    actionName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("actionName", "action_name", reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    action = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("action", "action", reader)
                    mask = mask and 256.inv()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFE00 is -1 with the nine low bits cleared, so every key was read; each string
        // local is then non-null, because its bit clears only after a non-null read, and the casts
        // hold.
        if (mask == 0xFFFFFE00.toInt()) {
            return BenefitsList2Model(
                id = id,
                unit = unit as String,
                rewardValue = rewardValue,
                statusCode = statusCode as String,
                taskName = taskName as String,
                desc = desc as String,
                icon = icon as String,
                actionName = actionName as String,
                action = action as String,
            )
        }

        val constructor =
            constructorRef ?: BenefitsList2Model::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

        // Example: a body with only id and icon leaves mask 0xFFFFFFBE; the bits for unit,
        // reward_value and the other five keys stay set, so those take their declared defaults of
        // empty string or 0, and the nulls and zeros passed for them are ignored. The trailing
        // null fills the marker slot.
        return constructor.newInstance(
            id,
            unit,
            rewardValue,
            statusCode,
            taskName,
            desc,
            icon,
            actionName,
            action,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: BenefitsList2Model?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order whatever the values, so a round trip always yields
        // all nine keys.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("unit")
        stringAdapter.toJson(writer, value_.unit)
        writer.name("reward_value")
        intAdapter.toJson(writer, value_.rewardValue)
        writer.name("status_code")
        stringAdapter.toJson(writer, value_.statusCode)
        writer.name("task_name")
        stringAdapter.toJson(writer, value_.taskName)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("action_name")
        stringAdapter.toJson(writer, value_.actionName)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BenefitsList2Model)"
}
