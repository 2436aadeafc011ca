/*
 * Converts AdRewardModel to and from a JSON object with eight fixed keys. Each field of a given
 * type shares one Moshi adapter for Int, String or Boolean. fromJson accepts keys in any order,
 * skips unknown keys, rejects JSON null for known ones, and records each key it sees in a bit
 * mask. If all eight keys are present it calls the plain constructor. Otherwise it calls the
 * Kotlin default-argument constructor, looked up once by reflection and cached, so the model's
 * defaults fill the gaps.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class AdRewardModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdRewardModel>() {

    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * must keep this exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "desc", "reward", "props_reward", "msg", "is_update_version", "advertis_page", "show_book_num")

    /**
     * The one Int adapter serves code, reward, props_reward and show_book_num alike.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "desc")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isUpdate")

    /**
     * Volatile so a constructor stored by one thread is seen by others; a race only repeats the
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AdRewardModel>? = null

    override fun fromJson(reader: JsonReader): AdRewardModel {
        // Primitive slots start at 0 or false, not null, because on the reflective path
        // newInstance must unbox every value into a primitive parameter, even one the mask marks
        // as defaulted.
        var code: Int? = 0
        var description: String? = null
        var reward: Int? = 0
        var propsReward: Int? = 0
        var message: String? = null
        var isUpdateVersion: Boolean? = false
        var advertisPage: String? = null
        var showBookNum: Int? = 0

        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value and clears the same bit again; -1 means
            // a name not in options.
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader)
                    // A JSON null for a non-null field fails with Moshi's unexpected-null error,
                    // naming both the Kotlin property and the JSON key.
                    if (code == null) throw MoshiUtil.unexpectedNull("code", "code", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) throw MoshiUtil.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    reward = intAdapter.fromJson(reader)
                    if (reward == null) throw MoshiUtil.unexpectedNull("reward", "reward", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    propsReward = intAdapter.fromJson(reader)
                    if (propsReward == null) throw MoshiUtil.unexpectedNull("props_reward", "props_reward", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) throw MoshiUtil.unexpectedNull("msg", "msg", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    isUpdateVersion = booleanAdapter.fromJson(reader)
                    if (isUpdateVersion == null) throw MoshiUtil.unexpectedNull("isUpdate", "is_update_version", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    advertisPage = stringAdapter.fromJson(reader)
                    if (advertisPage == null) throw MoshiUtil.unexpectedNull("page", "advertis_page", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    showBookNum = intAdapter.fromJson(reader)
                    if (showBookNum == null) throw MoshiUtil.unexpectedNull("showBookNum", "show_book_num", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed with their whole value, nested or not, so the loop
                    // stays on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All eight low bits cleared means every key appeared. For example, JSON with only code
        // and reward clears bits 0 and 2, giving 0xfffffffa, which fails this test.
        if (mask0 == 0xffffff00.toInt()) {
            return AdRewardModel(
                code!!,
                description!!,
                reward!!,
                propsReward!!,
                message!!,
                isUpdateVersion!!,
                advertisPage!!,
                showBookNum!!
            )
        } else {
            // Some properties were missing: the synthetic constructor fills in their defaults.
            var constructor = constructorRef
            if (constructor == null) {
                // The parameters are the eight property types, then an Int mask and the marker
                // type Kotlin adds to its default-argument constructor.
                constructor = AdRewardModel::class.java.getDeclaredConstructor(
                    Int::class.java,
                    String::class.java,
                    Int::class.java,
                    Int::class.java,
                    String::class.java,
                    Boolean::class.java,
                    String::class.java,
                    Int::class.java,
                    Int::class.java,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            }

            // Set mask bits make the constructor substitute declared defaults. In the 0xfffffffa
            // case, everything except code and reward is defaulted. The trailing null fills the
            // marker slot.
            return constructor.newInstance(
                code,
                description,
                reward,
                propsReward,
                message,
                isUpdateVersion,
                advertisPage,
                showBookNum,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AdRewardModel?) {
        // Null is rejected rather than written as JSON null; callers needing that wrap this
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written under the same names fromJson accepts, so fromJson can read the output
        // back.
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)

        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)

        writer.name("reward")
        intAdapter.toJson(writer, value.reward)

        writer.name("props_reward")
        intAdapter.toJson(writer, value.propsReward)

        writer.name("msg")
        stringAdapter.toJson(writer, value.msg)

        writer.name("is_update_version")
        booleanAdapter.toJson(writer, value.isUpdateVersion)

        writer.name("advertis_page")
        stringAdapter.toJson(writer, value.page)

        writer.name("show_book_num")
        intAdapter.toJson(writer, value.showBookNum)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("AdRewardModel").append(')')
        }
    }
}
