/*
 * Converts UserVIPInfoDetailModel to and from a JSON object with the keys "data",
 * "privilege_info", "is_open" and "expiry_time". Each key is handled by a Moshi adapter for its
 * type, built once when this adapter is constructed. fromJson keeps one local per property plus a
 * bit mask and fills them as keys arrive in any order. It then builds the model directly or
 * through a reflectively found constructor that applies the class defaults. toJson writes all four
 * keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

internal class UserVIPInfoDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserVIPInfoDetailModel>() {
    private val options = JsonReader.Options.of("data", "privilege_info", "is_open", "expiry_time")
    private val listOfUserVIPRechargeModelAdapter = moshi.adapter<List<UserVIPRechargeModel>>(Types.newParameterizedType(List::class.java, UserVIPRechargeModel::class.java), emptySet(), "rechargeList")
    private val privilegeInfoModelAdapter = moshi.adapter<PrivilegeInfoModel>(PrivilegeInfoModel::class.java, emptySet(), "privilegeInfo")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isOpen")
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "expiryTime")
    @Volatile
    private var constructorRef: Constructor<UserVIPInfoDetailModel>? = null

    override fun fromJson(reader: JsonReader): UserVIPInfoDetailModel {
        var rechargeList: List<UserVIPRechargeModel>? = null
        var privilegeInfo: PrivilegeInfoModel? = null
        var isOpen = false
        var expiryTime = 0L
        // Bits 0 to 3 follow the options order (data, privilege_info, is_open, expiry_time), and
        // each bit is cleared when its key is read. For input holding only data and is_open, the
        // mask ends as 0xfffffffa.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val x = listOfUserVIPRechargeModelAdapter.fromJson(reader)
                    // A JSON null under any key throws through unexpectedNull instead of taking
                    // the default. A repeated key overwrites the earlier value and clears the same
                    // bit again.
                    rechargeList = x ?: throw MoshiUtil.unexpectedNull("rechargeList", "data", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    privilegeInfo = privilegeInfoModelAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("privilegeInfo", "privilege_info", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    val x = booleanAdapter.fromJson(reader)
                    isOpen = x ?: throw MoshiUtil.unexpectedNull("isOpen", "is_open", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    val x = longAdapter.fromJson(reader)
                    expiryTime = x ?: throw MoshiUtil.unexpectedNull("expiryTime", "expiry_time", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffff0 means all four low bits were cleared, so every key was read and both nullable
        // locals hold values. The casts only restore their non-null types.
        return if (mask == 0xfffffff0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            UserVIPInfoDetailModel(rechargeList as List<UserVIPRechargeModel>, privilegeInfo as PrivilegeInfoModel, isOpen, expiryTime)
        } else {
            // Some low bits are still set here. In the 0xfffffffa example, the synthetic
            // constructor sees bits 1 and 3 and substitutes PrivilegeInfoModel() and 0L, and the
            // trailing null fills its marker parameter.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = UserVIPInfoDetailModel::class.java.getDeclaredConstructor(
                        List::class.java,
                        PrivilegeInfoModel::class.java,
                        Boolean::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            localConstructor.newInstance(rechargeList, privilegeInfo, isOpen, expiryTime, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserVIPInfoDetailModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        listOfUserVIPRechargeModelAdapter.toJson(writer, value_.rechargeList)
        writer.name("privilege_info")
        privilegeInfoModelAdapter.toJson(writer, value_.privilegeInfo)
        writer.name("is_open")
        booleanAdapter.toJson(writer, value_.isOpen)
        writer.name("expiry_time")
        longAdapter.toJson(writer, value_.expiryTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserVIPInfoDetailModel)"
}
