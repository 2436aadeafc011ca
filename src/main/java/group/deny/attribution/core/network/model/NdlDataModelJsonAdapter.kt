/*
 * Converts NdlDataModel to and from JSON with Moshi, matching the three keys by their position in
 * options and handing each value to a String or Int adapter. fromJson records in mask0 which
 * defaulted fields were absent, then uses the primary constructor or a cached reflective one that
 * fills in the defaults. toJson always writes all three keys.
 */
package group.deny.attribution.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class NdlDataModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NdlDataModel>() {
  /**
   * Positions here are the selectName results matched in fromJson: 0 is ndpid, 1 is
   * relation_status and 2 is deep_link.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ndpid", "relation_status",
      "deep_link")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ndpid")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "relation_status")

  /**
   * Looked up on the first input that lacks a defaulted field and reused afterwards. Volatile
   * makes a stored lookup visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<NdlDataModel>? = null

  public override fun fromJson(reader: JsonReader): NdlDataModel {
    var ndpid: String? = null
    var relation_status: Int? = null
    var deep_link: String? = null
    // Bits of parameters with default values that were not read yet.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws instead of using the default.
          ndpid = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("ndpid", "ndpid",
              reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> relation_status = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
            "relation_status", "relation_status", reader)
        2 -> {
          deep_link = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("deep_link",
              "deep_link", reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 0 and 2 stand for ndpid and deep_link. With both read, -1 with those bits cleared is
    // -6. relation_status has no default bit and must be present either way.
    if (mask0 == -6) {
      // Every parameter with a default value was present.
      return NdlDataModel(
          ndpid = ndpid as String,
          relation_status = relation_status ?: throw MoshiUtil.missingProperty("relation_status",
              "relation_status", reader),
          deep_link = deep_link as String
      )
    } else {
      // The synthetic constructor fills in the defaults selected by the mask.
      val localConstructor: Constructor<NdlDataModel> = this.constructorRef
          ?: NdlDataModel::class.java.getDeclaredConstructor(String::class.java, Int::class.java,
              String::class.java, Int::class.java, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Absent strings are passed as null, and the mask bits tell the constructor to use their
      // defaults. For example, JSON holding only relation_status keeps mask0 at -1.
      return localConstructor.newInstance(
          ndpid,
          relation_status ?: throw MoshiUtil.missingProperty("relation_status", "relation_status",
              reader),
          deep_link,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: NdlDataModel?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ndpid")
    stringAdapter.toJson(writer, value_.ndpid)
    writer.name("relation_status")
    intAdapter.toJson(writer, value_.relation_status)
    writer.name("deep_link")
    stringAdapter.toJson(writer, value_.deep_link)
    writer.endObject()
  }

  /**
   * 34 is the exact length of "GeneratedJsonAdapter(NdlDataModel)": 21 + 12 + 1.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("NdlDataModel").append(')') }
}
