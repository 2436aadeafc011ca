/*
 * Converts UserActionPopModel to and from a JSON object with the keys "runtime" and "actions",
 * passing each value to an adapter taken from the Moshi instance at construction. fromJson accepts
 * the keys in any order, skips unknown keys, rejects explicit nulls and records each field it read
 * by clearing a bit in a mask. toJson always writes both keys.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class UserActionPopModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserActionPopModel>() {
    /**
     * selectName returns an index into this list: 0 for "runtime", 1 for "actions", -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("runtime", "actions")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "runtime")

    private val mutableMapOfStringUserActionPopActionDetailModelAdapter: JsonAdapter<MutableMap<String,
            UserActionPopActionDetailModel>> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            UserActionPopActionDetailModel::class.java), emptySet(), "actions")

    /**
     * Volatile so a constructor cached by one thread is seen by others; racing threads may both
     * look it up, which only repeats the same reflection.
     */
    @Volatile
    private var constructorRef: Constructor<UserActionPopModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UserActionPopModel)"

    override fun fromJson(reader: JsonReader): UserActionPopModel {
        var runtime: Boolean? = false
        var actions: MutableMap<String, UserActionPopActionDetailModel>? = null
        // All bits start set; reading runtime clears bit 0 and reading actions clears bit 1, so
        // 0xfffffffc means both were read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key and its whole value are consumed so that reading continues at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    runtime = booleanAdapter.fromJson(reader)
                    if (runtime == null) {
                        throw MoshiUtil.unexpectedNull("runtime", "runtime", reader)
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    actions = mutableMapOfStringUserActionPopActionDetailModelAdapter.fromJson(reader)
                    if (actions == null) {
                        throw MoshiUtil.unexpectedNull("actions", "actions", reader)
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // Both fields present: call the primary constructor, otherwise fall back to the defaults constructor
        return if (mask0 == 0xfffffffc.toInt()) {
            UserActionPopModel(runtime!!, actions as MutableMap<String, UserActionPopActionDetailModel>)
        } else {
            // Example: JSON with only "runtime" leaves mask0 at 0xfffffffd, and passing that mask
            // lets the defaults constructor fill actions from its declared default; the trailing
            // null fills the marker parameter.
            val localConstructor: Constructor<UserActionPopModel> = constructorRef ?:
                UserActionPopModel::class.java.getDeclaredConstructor(Boolean::class.java,
                    MutableMap::class.java, Int::class.java, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it}
            localConstructor.newInstance(
                runtime,
                actions,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UserActionPopModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("runtime")
        booleanAdapter.toJson(writer, value.runtime)
        writer.name("actions")
        mutableMapOfStringUserActionPopActionDetailModelAdapter.toJson(writer, value.actions)
        writer.endObject()
    }
}
