/*
 * Converts BindMessageModel to and from a JSON object whose only known key, accounts, holds a list
 * of strings parsed by a Moshi list adapter. A read clears bit 0 of a mask when accounts appears.
 * It then chooses between the primary constructor and a cached reflective defaults constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class BindMessageModelJsonAdapter(moshi: Moshi) : JsonAdapter<BindMessageModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("accounts")

    /**
     * Built once from a parameterized List<String> type, so each element goes through the string
     * adapter Moshi supplies.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ), emptySet(), "accounts"
        )

    @Volatile
    private var constructorRef: Constructor<BindMessageModel>? = null

    override fun fromJson(reader: JsonReader): BindMessageModel {
        // A cleared bit marks a property that was read from the JSON
        var localFlag = -1
        var accountsValue: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Other keys are discarded together with their values.
                    reader.skipValue()
                }
                0 -> {
                    accountsValue = listOfStringAdapter.fromJson(reader)
                    // An explicit null for accounts is an error rather than a reason to use the
                    // default list.
                    if (accountsValue == null) {
                        throw MoshiUtil.unexpectedNull(
                            "accounts",
                            "accounts",
                            reader
                        )
                    }
                    localFlag = localFlag and 1.inv()
                }
            }
        }
        reader.endObject()
        // Only -2, with bit 0 cleared, shows accounts was read; an object without it keeps -1.
        if (localFlag == -2) {
            return BindMessageModel(
                accountsValue as List<String>
            )
        } else {
            val localConstructor: Constructor<BindMessageModel> = this.constructorRef
                ?: BindMessageModel::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // Bit 0 still set tells the synthetic constructor to ignore the null accountsValue and
            // use listOf(); the trailing null is the marker argument.
            return localConstructor.newInstance(
                accountsValue,
                localFlag,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BindMessageModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("accounts")
        listOfStringAdapter.toJson(writer, value_.accounts)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BindMessageModel)"
}
