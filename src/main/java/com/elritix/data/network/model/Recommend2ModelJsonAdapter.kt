/*
 * Converts Recommend2Model to and from JSON, mapping keys such as limit_time and pos_id onto
 * properties. fromJson accepts keys in any order and decodes each value through child adapters
 * built once per adapter instance, clearing one bit of mask0 for each key it sees. If all keys
 * were seen, it calls the plain constructor. Otherwise it calls Kotlin's defaults constructor,
 * looked up by reflection and cached, and passes the mask so that absent properties take their
 * declared defaults. toJson writes all five keys every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.internal.Util.unexpectedNull

class Recommend2ModelJsonAdapter(moshi: Moshi) : JsonAdapter<Recommend2Model>() {
    /**
     * Volatile so that a constructor cached by one thread is visible to others; concurrent first
     * calls may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<Recommend2Model>? = null

    /**
     * selectName returns an index into this list, so its order must match the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "data", "type", "limit_time", "pos_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )
    private val listOfRecommendBookModelAdapter: JsonAdapter<List<RecommendBookModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, RecommendBookModel::class.java
            ), emptySet(), "data"
        )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "type"
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(), "limitTime"
    )

    override fun fromJson(reader: JsonReader): Recommend2Model {
        var name: String? = null
        var data: List<RecommendBookModel>? = null
        // Primitive slots start at 0, not null, so newInstance can unbox them when a key is
        // absent; the defaults constructor ignores them while their mask bit is set.
        var type: Int? = 0
        var limitTime: Long? = 0L
        var postId: Int? = 0
        // Each bit still set marks a field missing from the JSON, which then takes its default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null here throws instead of falling back to the default.
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "name", "name", reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    data = listOfRecommendBookModelAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "data_", "data", reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    type = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "type", "type", reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    limitTime = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "limitTime", "limit_time", reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    postId = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "postId", "pos_id", reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared, so every key appeared and every !! below
        // holds. With only name and data present, mask0 is -4 and control falls through.
        if (mask0 == -32) {
            return Recommend2Model(
                name = name!!,
                data = data!!,
                type = type!!,
                limitTime = limitTime!!,
                postId = postId!!
            )
        }
        // The parameter list is the five property types, then an Int mask and the marker type,
        // which is the shape of Kotlin's synthetic defaults constructor.
        val localConstructor: Constructor<Recommend2Model> = this.constructorRef
            ?: Recommend2Model::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.java,
                Long::class.java,
                Int::class.java,
                Int::class.java,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // For mask -4, the set bits make type, limitTime and postId take their declared defaults
        // of 0.
        return localConstructor.newInstance(name, data, type, limitTime, postId, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Recommend2Model?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("data")
        listOfRecommendBookModelAdapter.toJson(writer, value_.data)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("limit_time")
        longAdapter.toJson(writer, value_.limitTime)
        writer.name("pos_id")
        intAdapter.toJson(writer, value_.postId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Recommend2Model)"
}
