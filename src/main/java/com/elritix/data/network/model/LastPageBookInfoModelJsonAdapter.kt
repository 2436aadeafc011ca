/*
 * Converts LastPageBookInfoModel to and from JSON, reading and writing all four integer fields
 * through one shared Int adapter. While reading, fromJson clears one bit of a mask for each key it
 * sees. If all four keys appeared, it calls the primary constructor. Otherwise it calls a
 * constructor found by reflection and cached in constructorRef, passing the mask so that absent
 * fields take their declared default of 0. toJson always writes all four keys, zero values
 * included.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class LastPageBookInfoModelJsonAdapter(moshi: Moshi) :
    com.squareup.moshi.JsonAdapter<LastPageBookInfoModel>() {

    /**
     * The list index is the branch number, and each key's mask bit follows from it: user_id is 1,
     * follow_status is 2, book_id is 4 and is_original_book is 8.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of(
            "user_id",
            "follow_status",
            "book_id",
            "is_original_book"
        )
    /**
     * This single adapter handles all four fields.
     */
    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        kotlin.collections.emptySet(), "userId"
    )

    /**
     * Caches the reflected constructor; it is looked up only when a call finds it null, so
     * concurrent first calls may look it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<LastPageBookInfoModel>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): com.elritix.data.network.model.LastPageBookInfoModel {
        reader.beginObject()
        // These zeros are placeholders; an absent field is defaulted through its set mask bit, not
        // through this value.
        var userId: Int = 0
        var followStatus: Int = 0
        var bookId: Int = 0
        var isOriginalBook: Int = 0
        // A set bit means the property was absent and takes its default value
        var mask0 = -1
        // An unknown key is skipped with its value; a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws and does not fall back to the default; only an
                    // absent key is defaulted.
                    userId = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "userId",
                            "user_id", reader
                        )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    followStatus = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "followStatus",
                            "follow_status", reader
                        )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    bookId = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "bookId",
                            "book_id", reader
                        )
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    isOriginalBook = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "isOriginalBook",
                            "is_original_book", reader
                        )
                    // After all four keys, -1 with bits 1, 2, 4 and 8 cleared gives -16, which is
                    // the fast-path check below.
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // All four properties were present
        if (mask0 == -16) {
            // This path avoids reflection when nothing needs a default.
            return LastPageBookInfoModel(userId, followStatus, bookId, isOriginalBook)
        }
        var localConstructor: Constructor<LastPageBookInfoModel>? = constructorRef
        if (localConstructor == null) {
            // Looks up a constructor taking four property ints, an int mask and a marker type; for
            // example, JSON with only book_id gives the mask -1 & ~4 = -5, so userId, followStatus
            // and isOriginalBook are defaulted.
            localConstructor = LastPageBookInfoModel::class.java.getDeclaredConstructor(
                    kotlin.Int::class.javaPrimitiveType,
                    kotlin.Int::class.javaPrimitiveType,
                    kotlin.Int::class.javaPrimitiveType,
                    kotlin.Int::class.javaPrimitiveType,
                    kotlin.Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        }
        // The trailing null fills the marker parameter.
        return localConstructor!!.newInstance(
            userId,
            followStatus,
            bookId,
            isOriginalBook,
            mask0,
            null
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: com.elritix.data.network.model.LastPageBookInfoModel?) {
        if (value_ == null) {
            // Null values are rejected; callers need nullSafe to write JSON null.
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("follow_status")
        intAdapter.toJson(writer, value_.followStatus)
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("is_original_book")
        intAdapter.toJson(writer, value_.isOriginalBook)
        writer.endObject()
    }

    override fun toString(): kotlin.String {
        return "GeneratedJsonAdapter(LastPageBookInfoModel)"
    }
}
