/*
 * Converts UserVIPInfoDetailModel to and from a JSON object with one key, data, whose value is
 * read and written by a Moshi adapter for List<UserVIPRechargeModel>. Other keys are skipped.
 * fromJson uses the same bitmask pattern as UserModelJsonAdapter: a present data key leads to the
 * primary constructor, and an absent one leads to a cached reflective constructor, so the property
 * default applies.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserVIPInfoDetailModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<UserVIPInfoDetailModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val listOfUserVIPRechargeModelAdapter: JsonAdapter<List<UserVIPRechargeModel>> = moshi.adapter<List<UserVIPRechargeModel>>(Types.newParameterizedType(List::class.java, UserVIPRechargeModel::class.java), emptySet(), "rechargeList")

    @Volatile
    private var constructorRef: Constructor<UserVIPInfoDetailModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UserVIPInfoDetailModel)"

    override fun fromJson(reader: JsonReader): UserVIPInfoDetailModel {
        reader.beginObject()
        var rechargeList: List<UserVIPRechargeModel>? = null
        // A bit still set means that field was absent and takes the constructor default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    rechargeList = listOfUserVIPRechargeModelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("rechargeList", "data", reader)
                    // Bit 0x1 is the only bit in use; a JSON null for data throws here instead of
                    // producing an empty list.
                    mask0 = mask0 and 0x1.inv()
                }
                else -> { }
            }
        }
        reader.endObject()
        // -1 with bit 0x1 cleared is -2, which means data was present. Otherwise the mask stays -1
        // and rechargeList is still null, which the defaults constructor replaces with the
        // emptyList() default.
        if (mask0 == -2) {
            return UserVIPInfoDetailModel(rechargeList as List<UserVIPRechargeModel>)
        }
        val localConstructor: Constructor<UserVIPInfoDetailModel> = this.constructorRef
                ?: UserVIPInfoDetailModel::class.java.getDeclaredConstructor(List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
        return localConstructor.newInstance(
                rechargeList,
                mask0,
                /* DefaultConstructorMarker */ null
        )
    }

    /**
     * The data key is always written, so an empty list becomes [] and reads back as an empty list.
     */
    override fun toJson(writer: JsonWriter, value_: UserVIPInfoDetailModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfUserVIPRechargeModelAdapter.toJson(writer, value_.rechargeList)
        writer.endObject()
    }
}
