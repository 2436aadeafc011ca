/*
 * Converts between JSON objects and WelfareModel with Moshi, covering two Int fields, six String
 * fields and one Boolean. fromJson matches each key against options and decodes its value with the
 * adapter for that type. It stores the value in a local and clears the key's bit in an int mask.
 * When all nine keys were present, the plain constructor is called. Otherwise the reflective
 * defaults constructor is called, cached in constructorRef, so absent keys take WelfareModel's
 * declared defaults. toJson writes all nine keys back in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class WelfareModelJsonAdapter(moshi: Moshi) : JsonAdapter<WelfareModel>() {
    /**
     * Index i here is what selectName returns for that key and also mask bit i, from "id" at bit 0
     * to "fresh_man" at bit 8 (0x100); the branches below rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "icon", "url", "desc", "image", "start_time", "end_time", "fresh_man"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "freshMan"
    )
    @Volatile
    private var constructorRef: Constructor<WelfareModel>? = null

    override fun fromJson(reader: JsonReader): WelfareModel {
        // The Int and Boolean locals start at 0 and false instead of null because the reflective
        // call unboxes them into primitive parameters, where a null would make newInstance throw;
        // for an absent key the mask bit makes the constructor ignore the placeholder.
        var id: Int? = 0
        var title: String? = null
        var icon: Int? = 0
        var url: String? = null
        var desc: String? = null
        var image: String? = null
        var startTime: String? = null
        var endTime: String? = null
        var freshMan: Boolean? = false
        // Every bit starts set and each decoded key clears its own; an empty object leaves mask at
        // -1 and every field at its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws JsonDataException naming the property and the JSON key,
                    // so nulls never reach the locals; a repeated key simply overwrites.
                    id = intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "title", "title", reader
                    )
                    mask = mask and 2.inv()
                }
                2 -> {
                    icon = intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("icon", "icon", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "url", "url", reader
                    )
                    mask = mask and 8.inv()
                }
                4 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "desc", "desc", reader
                    )
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    image = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("image", "image", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    startTime = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("startTime", "start_time", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    endTime = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("endTime", "end_time", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    freshMan = booleanAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("freshMan", "fresh_man", reader)
                    mask = mask and 0x100.inv()
                }
                -1 -> {
                    // Unknown keys return -1 and are dropped with their whole value, so extra
                    // server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with bits 0 to 8 cleared, meaning all nine keys arrived; for
        // {"id":3,"title":"a"} only bits 0 and 1 clear, mask is -4, and the reflective path fills
        // the rest with "", 0 and false.
        return if (mask == -512) {
            WelfareModel(
                id = id!!,
                title = title!!,
                icon = icon!!,
                url = url!!,
                desc = desc!!,
                image = image!!,
                startTime = startTime!!,
                endTime = endTime!!,
                freshMan = freshMan!!
            )
        } else {
            // The parameter list mirrors WelfareModel's declared types in order, primitives as
            // primitive classes, followed by the Int mask and the marker that Kotlin's defaults
            // constructor appends.
            val localConstructor: Constructor<WelfareModel> =
                this.constructorRef ?: WelfareModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Passes mask unchanged; each set bit tells the constructor to use WelfareModel's
            // default for that parameter, and the marker argument is null.
            localConstructor.newInstance(
                id,
                title,
                icon,
                url,
                desc,
                image,
                startTime,
                endTime,
                freshMan,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WelfareModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every property regardless of value, using the same key names as options, so
        // output parsed again takes the direct constructor path.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("icon")
        intAdapter.toJson(writer, value.icon)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("start_time")
        stringAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        stringAdapter.toJson(writer, value.endTime)
        writer.name("fresh_man")
        booleanAdapter.toJson(writer, value.freshMan)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WelfareModel)"
}
