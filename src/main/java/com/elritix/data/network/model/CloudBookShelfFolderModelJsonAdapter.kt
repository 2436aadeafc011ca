/*
 * Converts CloudBookShelfFolderModel to and from a JSON object with the keys tid, name, order, top
 * and items, using one Moshi adapter per value type, each fetched once in the constructor. Reading
 * walks the object and records in a bitmask which keys were present. If all five arrived it calls
 * the plain constructor; otherwise it calls the defaults-aware constructor, found by reflection
 * and cached. Writing always emits all five keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class CloudBookShelfFolderModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CloudBookShelfFolderModel>() {

    /**
     * The position of each name here is the number selectName returns in fromJson, so reordering
     * these strings means reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        """tid""",
        """name""",
        """order""",
        """top""",
        """items"""
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        setOf(),
        """tid"""
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType!!,
        setOf(),
        """order"""
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        setOf(),
        """top"""
    )

    /**
     * Each element of the items array is read and written by whichever adapter Moshi supplies for
     * CloudBookShelfModel.
     */
    private val listOfCloudBookShelfModelAdapter:
            JsonAdapter<List<CloudBookShelfModel>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            CloudBookShelfModel::class.java
        ),
        setOf(),
        """books"""
    )

    /**
     * Looked up on the first read that misses a key and reused afterwards; two racing threads
     * would each find the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CloudBookShelfFolderModel>? = null

    override fun fromJson(reader: JsonReader): CloudBookShelfFolderModel {
        // These start as zeros rather than null because reflection cannot pass null into the float
        // and int parameters; when the key is absent the mask makes the constructor ignore the
        // zero.
        var order_0: Float? = 0F
        var top_0: Int? = 0
        var tid_0: String? = null
        var folderName_0: String? = null
        var books_0: List<CloudBookShelfModel>? = null
        // A set bit marks a property that was not read and takes its default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a known key throws through unexpectedNull instead of falling
                    // back to the default; only an absent key gets the default.
                    tid_0 = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("""tid""", """tid""", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    folderName_0 = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("""folderName""", """name""", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    order_0 = floatAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("""order""", """order""", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    top_0 = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("""top""", """top""", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    books_0 = listOfCloudBookShelfModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("""books""", """items""", reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1, 2, 4, 8 and 16 from -1 leaves -32, meaning all five keys were read. If
        // only tid and name arrived, mask0 is -1 & ~1 & ~2 = -4, so the order, top and items bits
        // stay set and the constructor substitutes their defaults.
        return if (mask0 == -32) {
            CloudBookShelfFolderModel(
                tid = tid_0 as String,
                folderName = folderName_0 as String,
                order = order_0!!,
                top = top_0!!,
                books = books_0 as List<CloudBookShelfModel>
            )
        } else {
            val localConstructor: Constructor<CloudBookShelfFolderModel> =
                constructorRef ?: CloudBookShelfFolderModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Float::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The trailing null fills the marker parameter that tells this constructor apart from
            // the plain one.
            localConstructor.newInstance(
                tid_0,
                folderName_0,
                order_0,
                top_0,
                books_0,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CloudBookShelfFolderModel?) {
        // A null model is rejected here, so a nullable field of this type must use a nullSafe
        // wrapper of this adapter.
        if (value_ == null) {
            throw NullPointerException("""value_ was null! Wrap in .nullSafe() to write nullable values.""")
        }
        writer.beginObject()
        writer.name("""tid""")
        stringAdapter.toJson(writer, value_.tid)
        writer.name("""name""")
        stringAdapter.toJson(writer, value_.folderName)
        writer.name("""order""")
        floatAdapter.toJson(writer, value_.order)
        writer.name("""top""")
        intAdapter.toJson(writer, value_.top)
        writer.name("""items""")
        listOfCloudBookShelfModelAdapter.toJson(writer, value_.books)
        writer.endObject()
    }

    override fun toString(): String = """GeneratedJsonAdapter(CloudBookShelfFolderModel)"""
}
