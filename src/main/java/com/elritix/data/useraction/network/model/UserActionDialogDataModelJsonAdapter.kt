/*
 * Reads UserActionDialogDataModel by matching keys against a fixed options list and recording
 * which ones arrived in a bit mask. It then builds the model directly or through Kotlin's defaults
 * constructor. Writing emits expire_time and then the pops map.
 */
package com.elritix.data.useraction.network.model

import app.framework.common.ui.reader_group.JsonWriteHelper
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [UserActionDialogDataModel].
 */
internal class UserActionDialogDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserActionDialogDataModel>() {

    /**
     * Index order matters: selectName returns 0 for expire_time and 1 for pops, matching the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "expire_time",
        "pops"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "expireTime"
    )

    private val mutableMapOfStringUserActionPopModelAdapter: JsonAdapter<MutableMap<String, UserActionPopModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                UserActionPopModel::class.java
            ),
            emptySet(),
            "pops"
        )

    /**
     * Cached defaults constructor, looked up only on the first read that misses a key; concurrent
     * first reads may each look it up and store the same one.
     */
    @Volatile
    private var constructorRef: Constructor<UserActionDialogDataModel>? = null

    override fun fromJson(reader: JsonReader): UserActionDialogDataModel {
        var expireTime: Long? = 0L
        var pops: MutableMap<String, UserActionPopModel>? = null
        // All bits start set; bit 0 is cleared when expire_time is read and bit 1 when pops is
        // read, so -1 becomes -2 and then -4.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws with both the property and JSON names instead of
                    // falling back to the default.
                    expireTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "expireTime",
                        "expire_time",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    pops = mutableMapOfStringUserActionPopModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("pops", "pops", reader)
                    mask0 = mask0 and 2.inv()
                }
                // JSON 中的 key 如果不在 options 里，这里需要跳过
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 两个字段都读到时直接构造，否则走带默认值的构造函数
        return if (mask0 == -4) {
            // Reached only when mask0 is -4, so both keys were read and neither local is null.
            UserActionDialogDataModel(
                expireTime!!,
                pops!!
            )
        } else {
            val localConstructor = constructorRef ?: UserActionDialogDataModel::class.java
                .getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { constructorRef = it }

            // Set mask bits tell the constructor which arguments to replace with defaults: with
            // only expire_time present mask0 is -2, so pops becomes an empty map.
            localConstructor.newInstance(
                expireTime,
                pops,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UserActionDialogDataModel?) {
        // Only non-null values are written; callers needing null output wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("expire_time")
        // The map written next is the value for the pops key, so the helper is handed that name
        // after the expire value.
        JsonWriteHelper.writeLongAndName(value.expireTime, this.longAdapter, writer, "pops")
        this.mutableMapOfStringUserActionPopModelAdapter.toJson(writer, value.pops)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserActionDialogDataModel)"
}
