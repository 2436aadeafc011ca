/*
 * Converts a ListDetailModel to and from a JSON object by handing each of four keys to its own
 * Moshi adapter. fromJson reads the object once, keeps each recognised value in a local and clears
 * that property's bit in an int mask. If all four keys were seen it calls the normal constructor;
 * otherwise it calls the default-argument constructor, found by reflection once and cached in
 * constructorRef. Key and property names differ: "user_info" fills extendInfo and "sd_user_info"
 * fills userInfo.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class ListDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<ListDetailModel>() {

    @Volatile
    private var constructorRef: Constructor<ListDetailModel>? = null

    /**
     * selectName returns each key's index here, 0 to 3, which must match the when branches in
     * fromJson. Any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_info", "sd_user_info",
            "sd_info", "book_list")

    private val extendInfoModelAdapter: JsonAdapter<ExtendInfoModel> =
            moshi.adapter(ExtendInfoModel::class.java, emptySet(), "extendInfo")

    private val userInfoModelAdapter: JsonAdapter<UserInfoModel> =
            moshi.adapter(UserInfoModel::class.java, emptySet(), "userInfo")

    private val bookListInfoModelAdapter: JsonAdapter<BookListInfoModel> =
            moshi.adapter(BookListInfoModel::class.java, emptySet(), "bookListInfo")

    private val listOfSelectBookModelAdapter: JsonAdapter<List<SelectBookModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    SelectBookModel::class.java), emptySet(), "bookList")

    override fun toString(): String = "GeneratedJsonAdapter(ListDetailModel)"

    override fun fromJson(reader: JsonReader): ListDetailModel {
        reader.beginObject()
        var extendInfo: ExtendInfoModel? = null
        var userInfo: UserInfoModel? = null
        var bookListInfo: BookListInfoModel? = null
        var bookList: List<SelectBookModel>? = null
        // A cleared bit marks a property that was read from the JSON.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here instead of leaving the property unset. A repeated
                    // key overwrites the earlier value.
                    extendInfo = extendInfoModelAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("extendInfo", "user_info", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    userInfo = userInfoModelAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("userInfo", "sd_user_info", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    bookListInfo = bookListInfoModelAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("bookListInfo", "sd_info", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    bookList = listOfSelectBookModelAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("bookList", "book_list", reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Drops an unknown key with its whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 0 to 3 cleared, so all four keys were read and the casts below
        // cannot meet null.
        if (mask == -16) {
            return ListDetailModel(
                    extendInfo = extendInfo as ExtendInfoModel,
                    userInfo = userInfo as UserInfoModel,
                    bookListInfo = bookListInfo as BookListInfoModel,
                    bookList = bookList as List<SelectBookModel>)
        }
        // Missing properties take their defaults through the synthetic constructor.
        val localConstructor: Constructor<ListDetailModel> = constructorRef
                ?: ListDetailModel::class.java.getDeclaredConstructor(ExtendInfoModel::class.java,
                        UserInfoModel::class.java, BookListInfoModel::class.java, List::class.java,
                        Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
        // Each bit still set tells the constructor to use that parameter's default. For example,
        // with only book_list absent the mask is -8, so bit 3 is set for bookList. The final null
        // fills the DefaultConstructorMarker slot.
        return localConstructor.newInstance(extendInfo, userInfo, bookListInfo, bookList, mask, null)
    }

    /**
     * Writes all four keys in the same order as options, and throws on a null model rather than
     * writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ListDetailModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_info")
        extendInfoModelAdapter.toJson(writer, value.extendInfo)
        writer.name("sd_user_info")
        userInfoModelAdapter.toJson(writer, value.userInfo)
        writer.name("sd_info")
        bookListInfoModelAdapter.toJson(writer, value.bookListInfo)
        writer.name("book_list")
        listOfSelectBookModelAdapter.toJson(writer, value.bookList)
        writer.endObject()
    }
}
