/*
 * Turns one JSON object into a BenefitsListModel and back, mapping 21 snake_case keys onto its
 * properties. fromJson matches each key against the options table and decodes its value with one
 * of three shared adapters. For each property it sees, it clears one bit of a 32-bit mask. When
 * the object closes, a fully cleared mask calls the plain constructor; otherwise a reflected
 * constructor receives the mask, so absent properties take their defaults. toJson writes every
 * property back under the same keys in the same order, and the cached constructor is the only
 * state kept between calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class BenefitsListModelJsonAdapter(moshi: Moshi) : JsonAdapter<BenefitsListModel>() {
    @Volatile
    private var constructorRef: Constructor<BenefitsListModel>? = null

    /**
     * Order matters here. selectName returns the index of the matched key, and that index picks
     * both the branch in fromJson and the bit it clears (index n clears bit 1 shl n). Inserting a
     * key in the middle therefore shifts every later branch and bit, and the final mask check must
     * change with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "unit",
        "reward_value",
        "status_code",
        "task_name",
        "desc",
        "icon",
        "max",
        "progress",
        "progress_unit",
        "action_name",
        "action",
        "ad_type",
        "ad_id",
        "url",
        "deep_link",
        "task_type",
        "task_group_id",
        "task_reuse_num",
        "task_finish_num",
        "task_seconds"
    )

    /**
     * One Int adapter serves all nine Int properties. The third argument is only the name Moshi
     * reports if the lookup fails, which is why it says id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "id"
    )

    /**
     * Shared by all eleven String properties. fromJson can still return null for a JSON null, and
     * every branch below turns that into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "unit"
    )

    /**
     * Used only for task_seconds, the single Long property.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(),
        "taskSeconds"
    )

    /**
     * Expects the reader at the start of an object and consumes it through the closing brace. A
     * missing key is not an error here; only a present key with a null value, or a value of the
     * wrong type, fails.
     */
    override fun fromJson(reader: JsonReader): BenefitsListModel {
        // These are placeholders for absent keys. A 0 or null left here reaches the reflected
        // constructor only together with a set mask bit, which tells it to use the property's
        // default instead.
        var id: Int = 0
        var unit: String? = null
        var rewardValue: Int = 0
        var statusCode: String? = null
        var taskName: String? = null
        var desc: String? = null
        var icon: String? = null
        var max: Int = 0
        var progress: Int = 0
        var progressUnit: String? = null
        var actionName: String? = null
        var action: String? = null
        var adType: Int = 0
        var adId: String? = null
        var url: String? = null
        var deepLink: String? = null
        var taskType: Int = 0
        var groupId: Int = 0
        var taskReuseNum: Int = 0
        var taskFinishNum: Int = 0
        var taskSeconds: Long = 0L
        // One cleared bit per property that was read from the JSON.
        var mask0 = -1

        reader.beginObject()
        // Keys may arrive in any order. If a key repeats, the later value overwrites the earlier
        // one and its bit is simply cleared again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for any key not in options. The key and its whole
                    // value, including nested objects or arrays, are skipped so unknown fields do
                    // not break the decode.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for this non-null property fails the decode with an
                    // error that names both the Kotlin property and the JSON key; it does not fall
                    // back to the default. Only an absent key gets the default.
                    id = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                    // Clears bit 0, so mask0 goes from -1 (0xffffffff) to 0xfffffffe. Each later
                    // branch clears the next bit in the same way.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    unit =
                        stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "unit",
                            "unit",
                            reader
                        )
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    rewardValue = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("rewardValue", "reward_value", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    statusCode = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "statusCode",
                        "status_code",
                        reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    taskName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "taskName",
                        "task_name",
                        reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "desc",
                        "desc",
                        reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "icon",
                        "icon",
                        reader
                    )
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    max =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("max", "max", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    progress = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("progress", "progress", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    progressUnit = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("progressUnit", "progress_unit", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    actionName = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("actionName", "action_name", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    action = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "action",
                        "action",
                        reader
                    )
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    adType = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("adType", "ad_type", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    adId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "adId",
                        "ad_id",
                        reader
                    )
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    url = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "url",
                        "url",
                        reader
                    )
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    deepLink = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("deepLink", "deep_link", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    taskType =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "taskType",
                            "task_type",
                            reader
                        )
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    groupId = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("groupId", "task_group_id", reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    taskReuseNum =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "taskReuseNum",
                            "task_reuse_num",
                            reader
                        )
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    taskFinishNum =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "taskFinishNum",
                            "task_finish_num",
                            reader
                        )
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    taskSeconds =
                        longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "taskSeconds",
                            "task_seconds",
                            reader
                        )
                    // Bit 20 is the highest one used. Once all 21 keys are read, bits 0 through 20
                    // are clear and the upper 11 bits are still set.
                    mask0 = mask0 and 0x100000.inv()
                }
            }
        }
        reader.endObject()

        // 0xffe00000 has the low 21 bits clear and the upper 11 set, so this check passes only
        // when all 21 keys were read. Example: an object missing only icon leaves bit 6 set, mask0
        // ends as 0xffe00040, and decoding falls through to the reflective path below.
        if (mask0 == 0xffe00000.toInt()) {
            // The String casts cannot fail here. Each string local was assigned a non-null value,
            // because a null result would already have thrown in its branch.
            return BenefitsListModel(
                taskId = id,
                unit = unit as String,
                rewardValue = rewardValue,
                statusCode = statusCode as String,
                taskName = taskName as String,
                desc = desc as String,
                icon = icon as String,
                max = max,
                progress = progress,
                progressUnit = progressUnit as String,
                actionName = actionName as String,
                action = action as String,
                adType = adType,
                adId = adId as String,
                url = url as String,
                deepLink = deepLink as String,
                taskType = taskType,
                taskGroupId = groupId,
                taskReuseNum = taskReuseNum,
                taskFinishNum = taskFinishNum,
                taskSeconds = taskSeconds
            )
        }
        // Some properties were absent: the synthetic constructor fills them with their defaults.
        val localConstructor: Constructor<BenefitsListModel> = this.constructorRef
            ?: BenefitsListModel::class.java.getDeclaredConstructor(
                Int::class.java,
                String::class.java,
                Int::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                Int::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Long::class.java,
                Int::class.java,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments must follow the getDeclaredConstructor signature exactly: the 21 property
        // values, then mask0 as the Int that selects which defaults to apply, then null for the
        // marker parameter. The Int and Long values are boxed for the reflective call and unboxed
        // by it.
        return localConstructor.newInstance(
            id,
            unit,
            rewardValue,
            statusCode,
            taskName,
            desc,
            icon,
            max,
            progress,
            progressUnit,
            actionName,
            action,
            adType,
            adId,
            url,
            deepLink,
            taskType,
            groupId,
            taskReuseNum,
            taskFinishNum,
            taskSeconds,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: BenefitsListModel?) {
        // A null model is rejected at once, before anything is written, so the writer is left
        // untouched.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 21 keys are written every time, in options order, even when a value equals its
        // default. The taskId and taskGroupId properties go out under id and task_group_id,
        // matching what fromJson reads.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.taskId)
        writer.name("unit")
        stringAdapter.toJson(writer, value.unit)
        writer.name("reward_value")
        intAdapter.toJson(writer, value.rewardValue)
        writer.name("status_code")
        stringAdapter.toJson(writer, value.statusCode)
        writer.name("task_name")
        stringAdapter.toJson(writer, value.taskName)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("max")
        intAdapter.toJson(writer, value.max)
        writer.name("progress")
        intAdapter.toJson(writer, value.progress)
        writer.name("progress_unit")
        stringAdapter.toJson(writer, value.progressUnit)
        writer.name("action_name")
        stringAdapter.toJson(writer, value.actionName)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("ad_type")
        intAdapter.toJson(writer, value.adType)
        writer.name("ad_id")
        stringAdapter.toJson(writer, value.adId)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("deep_link")
        stringAdapter.toJson(writer, value.deepLink)
        writer.name("task_type")
        intAdapter.toJson(writer, value.taskType)
        writer.name("task_group_id")
        intAdapter.toJson(writer, value.taskGroupId)
        writer.name("task_reuse_num")
        intAdapter.toJson(writer, value.taskReuseNum)
        writer.name("task_finish_num")
        intAdapter.toJson(writer, value.taskFinishNum)
        writer.name("task_seconds")
        longAdapter.toJson(writer, value.taskSeconds)
        writer.endObject()
    }

    /**
     * A fixed label for logs and error messages; it reflects no instance state.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(BenefitsListModel)"
    }
}
