/*
 * Converts between JSON objects and UserInfoModel for Moshi, mapping five snake_case keys to id,
 * name, avatar, vipLevel and vipType. fromJson records which keys appeared in a bitmask. A
 * complete object goes through the plain constructor, while an incomplete one goes through a
 * cached reflective defaults constructor. toJson writes all five keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class UserInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfoModel>() {

    /**
     * The indexes 0 to 4 returned by selectName follow this order, so reordering these names would
     * send values to the wrong branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("user_id", "user_nick", "user_avatar", "user_vip_level", "user_vip_type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The constructor is cached after the first reflective lookup so that later incomplete objects
     * skip getDeclaredConstructor, and volatile makes the stored reference visible to other
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<UserInfoModel>? = null

    override fun fromJson(reader: JsonReader): UserInfoModel {
        var id: Int? = 0
        var name: String? = null
        var avatar: String? = null
        var vipLevel: Int? = 0
        var vipType: Int? = 0
        // All bits start set, and each key read clears its own bit (user_id is bit 0 through
        // user_vip_type at bit 4), so a bit still set means that argument takes its default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored, while a repeated known key overwrites
                    // the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        // An explicit JSON null is rejected with an error naming both the property
                        // and the key, rather than falling back to the default.
                        throw MoshiUtil.unexpectedNull("id", "user_id", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw MoshiUtil.unexpectedNull("name", "user_nick", reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    avatar = stringAdapter.fromJson(reader)
                    if (avatar == null) {
                        throw MoshiUtil.unexpectedNull("avatar", "user_avatar", reader)
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    vipLevel = intAdapter.fromJson(reader)
                    if (vipLevel == null) {
                        throw MoshiUtil.unexpectedNull("vipLevel", "user_vip_level", reader)
                    }
                    mask = mask and 8.inv()
                }
                4 -> {
                    vipType = intAdapter.fromJson(reader)
                    if (vipType == null) {
                        throw MoshiUtil.unexpectedNull("vipType", "user_vip_type", reader)
                    }
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared, meaning every key was present; with
        // only user_id and user_nick read, the mask is 0xfffffffc, so bits 2 to 4 make the
        // synthetic constructor default avatar, vipLevel and vipType.
        if (mask == 0xffffffe0.toInt()) {
            // All parameters with defaults are set
            return UserInfoModel(
                id = id!!,
                name = name as String,
                avatar = avatar as String,
                vipLevel = vipLevel!!,
                vipType = vipType!!
            )
        } else {
            // Reflection invocation.
            val localConstructor: Constructor<UserInfoModel> = this.constructorRef ?:
                    UserInfoModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing mask and null marker fit the synthetic defaults constructor, which
            // ignores the placeholder null or 0 for each parameter whose bit is set.
            return localConstructor.newInstance(id, name, avatar, vipLevel, vipType, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UserInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value.id)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value.name)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("user_vip_level")
        intAdapter.toJson(writer, value.vipLevel)
        writer.name("user_vip_type")
        intAdapter.toJson(writer, value.vipType)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("UserInfoModel").append(')')
    }
}
