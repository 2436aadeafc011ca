/*
 * Reads and writes ProductConfigModel as a JSON object with a single key, data, whose list is
 * handled by listOfProductDetailModelAdapter. fromJson clears bit 0 of mask0 when it reads data.
 * If data was present it calls the constructor directly. If it was absent, the reflective
 * default-argument constructor gives the property its empty-list default.
 */
package com.norleren.comic.remote.model

import d.k.a.c.e.m.o.b
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ProductConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<ProductConfigModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Obtained from moshi once for each adapter instance and reused for every read and write of the
   * list.
   */
  private val listOfProductDetailModelAdapter: JsonAdapter<List<ProductDetailModel>> =
      moshi.adapter<List<ProductDetailModel>>(b.G0(List::class.java,
      ProductDetailModel::class.java), emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<ProductConfigModel>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(ProductConfigModel)"

  public override fun fromJson(reader: JsonReader): ProductConfigModel {
    var mask0 = -1
    var data: List<ProductDetailModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for data throws; only a missing key leads to the default list.
          data = listOfProductDetailModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
              "data", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // With one parameter, "all present" means exactly bit 0 is cleared. A missing data key leaves
    // mask0 at -1 and data null, and the reflective call passes both on.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters present, we can take the fast path with direct function call.
      ProductConfigModel(
          data as List<ProductDetailModel>
      )
    } else {
      // We use reflection since not all parameters are present
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // Signature: the List parameter, the Int mask and the marker type.
        localConstructor = ProductConfigModel::class.java.getDeclaredConstructor(
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      localConstructor.newInstance(
          data,
          mask0,
          /* DefaultConstructorMarker */null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ProductConfigModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfProductDetailModelAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
