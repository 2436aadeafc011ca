/*
 * Converts InvitationAwardModel to and from JSON for Moshi, reading the key cash into money and
 * writing money back under cash. fromJson ignores every other key and uses a one-bit mask to track
 * whether cash arrived. It then chooses the plain constructor or a cached default-argument one.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class InvitationAwardModelJsonAdapter(moshi: Moshi) : JsonAdapter<InvitationAwardModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cash")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "money")

    @Volatile
    private var constructorRef: Constructor<InvitationAwardModel>? = null

    override fun fromJson(reader: JsonReader): InvitationAwardModel {
        var money: Int? = 0
        reader.beginObject()
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null cash value throws instead of falling back to the default.
                    money = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("money", "cash", reader)
                    mask = mask and  1.inv()
                }
            }
        }
        reader.endObject()
        // -2 means bit 1 was cleared, so cash was read. An object without cash leaves the mask at
        // -1 and goes through the default-argument constructor, which gives money 0.
        return if (mask == -2) {
            InvitationAwardModel(money!!)
        } else {
            val localConstructor = constructorRef
                    ?: InvitationAwardModel::class.java.getDeclaredConstructor(
                            Int::class.java, Integer.TYPE, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { constructorRef = it }
            localConstructor.newInstance(money, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: InvitationAwardModel?) {
        if (value == null) {
            // A null value throws here, while wrapping the adapter with nullSafe() writes it as
            // JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cash")
        intAdapter.toJson(writer, value.money)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("InvitationAwardModel").append(')')
    }
}
