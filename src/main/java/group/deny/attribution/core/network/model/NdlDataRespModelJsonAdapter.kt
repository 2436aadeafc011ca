/*
 * Reads and writes NdlDataRespModel as an object whose only known key, "data", is handed to the
 * NdlDataModel adapter that Moshi supplies. Any other key is skipped.
 */
package group.deny.attribution.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class NdlDataRespModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NdlDataRespModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Resolved through moshi, so nested parsing uses whichever adapter it returns for NdlDataModel.
   */
  private val ndlDataModelAdapter: JsonAdapter<NdlDataModel> =
      moshi.adapter(NdlDataModel::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): NdlDataRespModel {
    var data_: NdlDataModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null "data" throws unexpectedNull, and a missing one throws missingProperty after the
        // object ends, so a returned wrapper always holds a model.
        0 -> data_ = ndlDataModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("data_",
            "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NdlDataRespModel(
        data = data_ ?: throw MoshiUtil.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NdlDataRespModel?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    ndlDataModelAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * 38 is the length of "GeneratedJsonAdapter(NdlDataRespModel)": 21 + 16 + 1.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("NdlDataRespModel").append(')') }
}
