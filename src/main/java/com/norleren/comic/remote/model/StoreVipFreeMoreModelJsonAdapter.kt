/*
 * Converts StoreVipFreeMoreModel to and from JSON with Moshi, mapping the tj key to recommendsTJ
 * and the books key to books. fromJson clears a mask bit for each key it finds. When both keys are
 * present, it calls the constructor directly. When a key is missing, it calls the default-argument
 * constructor by reflection, so the class's declared defaults are used: null for recommendsTJ and
 * an empty list for books.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoreVipFreeMoreModelJsonAdapter(moshi: Moshi) : JsonAdapter<StoreVipFreeMoreModel>() {
    /**
     * tj has index 0 and books has index 1. Any other key gives -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tj", "books")

    private val nullableStoreVipFreeMoreTJModelAdapter: JsonAdapter<StoreVipFreeMoreTJModel?> =
        moshi.adapter(
            StoreVipFreeMoreTJModel::class.java,
            emptySet(), "recommendsTJ"
        )

    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, BookModel::class.java),
        emptySet(), "books"
    )

    @Volatile
    private var constructorRef: Constructor<StoreVipFreeMoreModel>? =
        null

    override fun fromJson(reader: JsonReader): StoreVipFreeMoreModel {
        var recommendsTJ: StoreVipFreeMoreTJModel? = null
        var books: List<BookModel>? = null
        // Bit 0 tracks tj and bit 1 tracks books. A bit left set means that key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is accepted here and still clears bit 0, giving the
                    // same null that the default would supply.
                    recommendsTJ = nullableStoreVipFreeMoreTJModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A null books value throws a JsonDataException instead of falling back to the
                    // empty-list default, because only an absent key uses the default.
                    books = listOfBookModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "books",
                        "books",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // With both keys present, the low two bits are clear, giving 0xfffffffc. With books
        // absent, the mask is 0xfffffffe and the object gets an empty list.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters present - invoke the constructor directly
            return StoreVipFreeMoreModel(
                recommendsTJ = recommendsTJ,
                books = books as List<BookModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<StoreVipFreeMoreModel> =
                constructorRef ?: StoreVipFreeMoreModel::class.java.getDeclaredConstructor(
                    StoreVipFreeMoreTJModel::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // Bits still set in the mask make the constructor ignore the null placeholders and use
            // the declared defaults.
            return localConstructor.newInstance(
                recommendsTJ,
                books,
                mask0,
                null
            )
        }
    }

    /**
     * Both keys are always written. The possibly null recommendsTJ is passed straight to the
     * nested adapter.
     */
    override fun toJson(writer: JsonWriter, value_: StoreVipFreeMoreModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tj")
        nullableStoreVipFreeMoreTJModelAdapter.toJson(writer, value_.recommendsTJ)
        writer.name("books")
        listOfBookModelAdapter.toJson(writer, value_.books)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StoreVipFreeMoreModel)"
}
