/*
 * Converts ReaderWelfareCenterModel to and from a JSON object with the keys welfare_center,
 * similar_book_pupop and ads_tips_popup. Each value is an object passed to the single
 * ReaderWelfareModel adapter that the Moshi instance supplies, so nested parsing and writing
 * follow that adapter's rules. fromJson records in mask0 which keys arrived. It then calls the
 * three-argument constructor directly or, if any key was missing, the cached Kotlin defaults
 * constructor. toJson writes all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class ReaderWelfareCenterModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReaderWelfareCenterModel>() {

    /**
     * The index order here matches the when branches and the mask bits: welfare_center is 0,
     * similar_book_pupop is 1 and ads_tips_popup is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "welfare_center",
        "similar_book_pupop",
        "ads_tips_popup",
    )

    private val readerWelfareModelAdapter: JsonAdapter<ReaderWelfareModel> = moshi.adapter(
        ReaderWelfareModel::class.java,
        emptySet<Annotation>(),
        "welfareCenter",
    )

    @Volatile
    private var constructorRef: Constructor<ReaderWelfareCenterModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ReaderWelfareCenterModel)"

    override fun fromJson(reader: JsonReader): ReaderWelfareCenterModel {
        reader.beginObject()
        // The null starting values are passed through unchanged for absent keys. These parameters
        // are object references, so newInstance accepts null, and the set mask bit tells the
        // constructor to ignore it.
        var welfareCenter: ReaderWelfareModel? = null
        var similarBookPupop: ReaderWelfareModel? = null
        var adsTipsPopup: ReaderWelfareModel? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, name and value alike, so extra fields do not make
                    // parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    welfareCenter = readerWelfareModelAdapter.fromJson(reader)
                    // A JSON null for a section throws a JsonDataException instead of using the
                    // default section.
                    if (welfareCenter == null) {
                        throw MoshiUtil.unexpectedNull(
                            "welfareCenter",
                            "welfare_center",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    similarBookPupop = readerWelfareModelAdapter.fromJson(reader)
                    if (similarBookPupop == null) {
                        throw MoshiUtil.unexpectedNull(
                            "similarBookPupop",
                            "similar_book_pupop",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    adsTipsPopup = readerWelfareModelAdapter.fromJson(reader)
                    if (adsTipsPopup == null) {
                        throw MoshiUtil.unexpectedNull(
                            "adsTipsPopup",
                            "ads_tips_popup",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all clear. Example: if only welfare_center is present,
        // mask0 is 0xfffffffe, so the other two sections are built with ReaderWelfareModel().
        if (mask0 == 0xfffffff8.toInt()) {
            return ReaderWelfareCenterModel(
                welfareCenter as ReaderWelfareModel,
                similarBookPupop as ReaderWelfareModel,
                adsTipsPopup as ReaderWelfareModel,
            )
        } else {
            val localConstructor: Constructor<ReaderWelfareCenterModel> =
                constructorRef ?: ReaderWelfareCenterModel::class.java.getDeclaredConstructor(
                    ReaderWelfareModel::class.java,
                    ReaderWelfareModel::class.java,
                    ReaderWelfareModel::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // mask0 selects which of the three arguments get their defaults, and the final null
            // fills the DefaultConstructorMarker parameter.
            return localConstructor.newInstance(
                welfareCenter,
                similarBookPupop,
                adsTipsPopup,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReaderWelfareCenterModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("welfare_center")
        readerWelfareModelAdapter.toJson(writer, value_.welfareCenter)
        writer.name("similar_book_pupop")
        readerWelfareModelAdapter.toJson(writer, value_.similarBookPupop)
        writer.name("ads_tips_popup")
        readerWelfareModelAdapter.toJson(writer, value_.adsTipsPopup)
        writer.endObject()
    }
}
